// Stand-in for Minecraft's Registry: the world key registry and the chunk generator codec registry.
package net.minecraft.util.registry;

import com.mojang.serialization.Codec;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraft.world.gen.ChunkGenerator;

import java.util.LinkedHashMap;
import java.util.Map;

public class Registry<T> {
    public static final RegistryKey<Registry<World>> field_239699_ae_ =
            RegistryKey.func_240904_a_(new ResourceLocation("dimension"));
    public static final Registry<Codec<? extends ChunkGenerator>> field_239690_aB_ = new Registry<>();

    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    public static <V, T extends V> T func_218322_a(Registry<V> registry, ResourceLocation name, T value) {
        registry.entries.put(name, value);
        return value;
    }

    public T get(ResourceLocation name) {
        return entries.get(name);
    }
}
