// Stand-in for Forge's mod loading: finds the @Mod class and the @Mod.EventBusSubscriber classes among
// the mod's classes (those beside META-INF/mods.toml), builds them, runs the registers, common setup,
// entity attributes and client setup, and reads the mod's data/*/dimension/*.json files.
package net.minecraftforge.fml;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.entity.EntityType;
import net.minecraft.item.Items;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ModLoader {
    private static final Map<ResourceLocation, JsonObject> DIMENSIONS = new TreeMap<>((a, b) -> a.toString().compareTo(b.toString()));
    private static boolean loaded;

    public static Map<ResourceLocation, JsonObject> getDimensions() {
        return DIMENSIONS;
    }

    /** Loads the mod once per process, as the game does before any world is opened. */
    public static synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        try {
            Class.forName(Items.class.getName());
            Class.forName(EntityType.class.getName());
            URL modsToml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
            if (modsToml == null) {
                throw new IllegalStateException("No META-INF/mods.toml on the class path");
            }
            Path root = Paths.get(modsToml.toURI()).getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.collect(Collectors.toList())) {
                    String name = root.relativize(file).toString().replace('\\', '/');
                    // Classes under net/ and com/mojang/ are never scanned, so a mod class or
                    // subscriber there is not found; Forge scans every class in the mod file.
                    if (name.endsWith(".class") && !name.startsWith("net/") && !name.startsWith("com/mojang/")) {
                        classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false,
                                ModLoader.class.getClassLoader()));
                    } else if (name.matches("data/[^/]+/dimension/[^/]+\\.json")) {
                        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                            String[] parts = name.split("/");
                            DIMENSIONS.put(new ResourceLocation(parts[1], parts[3].replace(".json", "")),
                                    new JsonParser().parse(reader).getAsJsonObject());
                        }
                    }
                }
            }
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            for (Class<?> modClass : classes) {
                if (modClass.isAnnotationPresent(Mod.class)) {
                    // Every @Mod class found is built, and its value is never checked against
                    // mods.toml, which Forge requires to match.
                    modClass.getConstructor().newInstance();
                }
            }
            for (Class<?> subscriber : classes) {
                Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
                if (annotation != null && Arrays.asList(annotation.value()).contains(Dist.CLIENT)) {
                    (annotation.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
                }
            }
            // Only these three registries get a Register event, items first; Forge fires one for
            // every registry, with blocks before items.
            modBus.post(new RegistryEvent.Register<>(ForgeRegistries.ITEMS));
            modBus.post(new RegistryEvent.Register<>(ForgeRegistries.ENTITIES));
            modBus.post(new RegistryEvent.Register<>(ForgeRegistries.CONTAINERS));
            modBus.post(new FMLCommonSetupEvent());
            modBus.post(new EntityAttributeCreationEvent());
            modBus.post(new FMLClientSetupEvent());
            System.out.println("Loaded the mod: " + classes.size() + " classes, dimensions " + DIMENSIONS.keySet());
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load the mod", e);
        }
    }
}
