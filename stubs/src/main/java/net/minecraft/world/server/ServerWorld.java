// Stand-in for Minecraft's ServerWorld: a world of the server with its saved data, adding entities only
// to loaded chunks.
package net.minecraft.world.server;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.particles.BasicParticleType;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RegistryKey;
import net.minecraft.world.World;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.storage.DimensionSavedDataManager;

import java.io.File;

public class ServerWorld extends World {
    private final MinecraftServer server;
    private final DimensionSavedDataManager savedData;
    private final ChunkGenerator generator;

    public ServerWorld(MinecraftServer server, RegistryKey<World> dimension, ChunkGenerator generator, File dataFolder) {
        super(dimension, generator, false);
        this.server = server;
        this.generator = generator;
        this.savedData = new DimensionSavedDataManager(dataFolder);
    }

    public MinecraftServer func_73046_m() {
        return server;
    }

    public DimensionSavedDataManager func_217481_x() {
        return savedData;
    }

    public ChunkGenerator getChunkGenerator() {
        return generator;
    }

    public int func_195598_a(BasicParticleType type, double x, double y, double z, int count,
            double xOffset, double yOffset, double zOffset, double speed) {
        return count;
    }

    /** A player loads the chunks around it; any other entity is refused in a chunk that is not loaded. */
    @Override
    public boolean func_217376_c(Entity entity) {
        boolean player = entity instanceof PlayerEntity;
        if (!player && !isChunkLoaded(entity.func_233580_cy_())) {
            return false;
        }
        super.func_217376_c(entity);
        if (player) {
            loadChunksAround(entity);
        }
        return true;
    }

    /** Ticks every entity but the players, which the server ticks with their tick events. */
    public void tick() {
        for (Entity entity : getEntities()) {
            if (!(entity instanceof PlayerEntity) && !entity.isRemoved()) {
                entity.func_70071_h_();
            }
        }
    }
}
