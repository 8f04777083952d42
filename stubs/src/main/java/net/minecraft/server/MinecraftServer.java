// Stand-in for Minecraft's MinecraftServer: the Overworld and each world the mod's dimension files name,
// players joining and leaving, commands, ticks, queued tasks, and saving: saved data, entities and players
// are written to the world folder on stop and read back on start.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;
import com.mojang.serialization.Codec;
import net.minecraft.client.Minecraft;
import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.command.ICommandSource;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.Registry;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.storage.WorldSavedData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.server.ServerLifecycleHooks;
import net.minecraftforge.registries.ForgeRegistries;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public class MinecraftServer implements ICommandSource, Executor {
    private final Map<RegistryKey<World>, ServerWorld> worlds = new LinkedHashMap<>();
    private final Map<String, ServerPlayerEntity> knownPlayers = new LinkedHashMap<>();
    private final List<ServerPlayerEntity> players = new ArrayList<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Commands commands = new Commands();

    public MinecraftServer(File folder) {
        // Only the Overworld and the mod's dimensions are made; Minecraft also creates the Nether
        // and the End.
        worlds.put(World.field_234918_g_, new ServerWorld(this, World.field_234918_g_, null, new File(folder, "data")));
        for (Map.Entry<ResourceLocation, JsonObject> dimension : ModLoader.getDimensions().entrySet()) {
            JsonObject generatorJson = dimension.getValue().getAsJsonObject("generator");
            ResourceLocation type = new ResourceLocation(generatorJson.get("type").getAsString());
            Codec<? extends ChunkGenerator> codec = Registry.field_239690_aB_.get(type);
            if (codec == null) {
                throw new IllegalStateException("No chunk generator registered as " + type);
            }
            ResourceLocation name = dimension.getKey();
            RegistryKey<World> key = RegistryKey.func_240903_a_(Registry.field_239699_ae_, name);
            File data = new File(folder, "dimensions/" + name.func_110624_b() + "/" + name.func_110623_a() + "/data");
            worlds.put(key, new ServerWorld(this, key, codec.decode(generatorJson), data));
        }
        ServerLifecycleHooks.setCurrentServer(this);
        for (ServerWorld world : worlds.values()) {
            for (INBT tag : stored(world, "entities").list) {
                CompoundNBT nbt = (CompoundNBT) tag;
                Entity entity = ForgeRegistries.ENTITIES.getValue(new ResourceLocation(nbt.func_74779_i("id"))).func_200721_a(world);
                entity.read(nbt);
                BlockPos pos = entity.func_233580_cy_();
                world.func_212866_a_(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4);
                world.func_217376_c(entity);
            }
        }
        for (INBT tag : stored(func_241755_D_(), "players").list) {
            CompoundNBT nbt = (CompoundNBT) tag;
            ResourceLocation dimension = new ResourceLocation(nbt.func_74779_i("Dimension"));
            newPlayer(nbt.func_74779_i("Name"), func_71218_a(RegistryKey.func_240903_a_(Registry.field_239699_ae_, dimension))).read(nbt);
        }
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
        MinecraftForge.EVENT_BUS.post(new FMLServerStartingEvent(this));
        System.out.println("Server started in " + folder + " with worlds " + worldNames());
    }

    public ServerWorld func_71218_a(RegistryKey<World> dimension) {
        return worlds.get(dimension);
    }

    public ServerWorld func_241755_D_() {
        return worlds.get(World.field_234918_g_);
    }

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    @Override
    public void func_145747_a(ITextComponent component, UUID senderUUID) {
        System.out.println("[to console] " + component.getString().replaceAll("\u00a7.", ""));
    }

    public List<String> worldNames() {
        List<String> names = new ArrayList<>();
        worlds.keySet().forEach(key -> names.add(key.func_240901_a_().toString()));
        return names;
    }

    public ServerPlayerEntity getPlayer(String name) {
        ServerPlayerEntity player = knownPlayers.get(name);
        return players.contains(player) ? player : null;
    }

    public Entity getEntity(int id) {
        for (ServerWorld world : worlds.values()) {
            for (Entity entity : world.getEntities()) {
                if (entity.getEntityId() == id) {
                    return entity;
                }
            }
        }
        return null;
    }

    public List<Entity> getEntities() {
        List<Entity> all = new ArrayList<>();
        worlds.values().forEach(world -> all.addAll(world.getEntities()));
        return all;
    }

    /** Logs a player in; a new player starts in the Overworld, a known one where it left. */
    public ServerPlayerEntity join(String name, boolean op) {
        ServerPlayerEntity player = knownPlayers.get(name);
        if (player == null) {
            player = newPlayer(name, func_241755_D_());
            // A new player starts at fixed coordinates, not at the world spawn point as in
            // Minecraft.
            player.func_70107_b(0.5, 64, 0.5);
        }
        // Ops get level 2 here, where Minecraft gives them its op-permission-level setting, 4 by
        // default.
        player.permissionLevel = op ? 2 : 0;
        players.add(player);
        player.func_71121_q().func_217376_c(player);
        Minecraft.func_71410_x().join(player);
        System.out.println(name + " joined the game");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    private ServerPlayerEntity newPlayer(String name, ServerWorld world) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayerEntity player = new ServerPlayerEntity(this, world, new GameProfile(id, name));
        knownPlayers.put(name, player);
        return player;
    }

    /**
     * Leaving saves nothing here; Minecraft writes the player's data when they log out.
     */
    public void leave(ServerPlayerEntity player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        player.func_71121_q().removeEntity(player);
        players.remove(player);
        Minecraft.func_71410_x().leave(player);
        System.out.println(player.func_200200_C_().getString() + " left the game");
    }

    public int runCommand(ServerPlayerEntity player, String command) {
        CommandSource source = player == null
                ? new CommandSource(this, func_241755_D_(), 4, null, this)
                : new CommandSource(player, player.func_71121_q(), player.permissionLevel, player, this);
        return commands.handleCommand(source, command);
    }

    /** Tasks queued before this tick, then the START phase, the worlds' entities, the players, the END phase. */
    public void tick() {
        for (int count = tasks.size(); count > 0; count--) {
            tasks.poll().run();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        worlds.values().forEach(ServerWorld::tick);
        for (ServerPlayerEntity player : new ArrayList<>(players)) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            player.func_70071_h_();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    /** Logs every player out, keeps each world's entities and every known player, and writes each world's saved data. */
    public void stop() {
        new ArrayList<>(players).forEach(this::leave);
        for (ServerWorld world : worlds.values()) {
            ListNBT entities = new ListNBT();
            for (Entity entity : world.getEntities()) {
                CompoundNBT nbt = new CompoundNBT();
                nbt.func_74778_a("id", entity.getType().getRegistryName().toString());
                entities.add(entity.writeWithoutTypeId(nbt));
            }
            // Each world's entities are kept as one list of saved data, where Minecraft stores
            // entities with their chunks in region files.
            keep(world, "entities", entities);
        }
        ListNBT known = new ListNBT();
        for (ServerPlayerEntity player : knownPlayers.values()) {
            CompoundNBT nbt = player.writeWithoutTypeId(new CompoundNBT());
            nbt.func_74778_a("Name", player.getGameProfile().getName());
            nbt.func_74778_a("Dimension", player.field_70170_p.func_234923_W_().func_240901_a_().toString());
            known.add(nbt);
        }
        // Known players go into the Overworld's saved data, where Minecraft writes each to its own
        // file in the playerdata folder.
        keep(func_241755_D_(), "players", known);
        worlds.values().forEach(world -> world.func_217481_x().save());
        System.out.println("Saved the worlds; server stopped");
    }

    private static Stored stored(ServerWorld world, String name) {
        return world.func_217481_x().func_215752_a(() -> new Stored(name), name);
    }

    private static void keep(ServerWorld world, String name, ListNBT list) {
        Stored stored = stored(world, name);
        stored.list = list;
        stored.func_76185_a();
    }

    /** The entities or players that the host keeps in a world's folder, written and read as saved data is. */
    private static class Stored extends WorldSavedData {
        private ListNBT list = new ListNBT();

        Stored(String name) {
            super(name);
        }

        @Override
        public void func_76184_a(CompoundNBT nbt) {
            list = nbt.func_150295_c("List", 10);
        }

        @Override
        public CompoundNBT func_189551_b(CompoundNBT compound) {
            compound.func_218657_a("List", list);
            return compound;
        }
    }
}
