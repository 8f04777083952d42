package com.Calnolix.serverhub.economy;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.storage.DimensionSavedDataManager;

/**
 * Helper class to get the EconomyManager for the current world
 * 
 * This ensures we always get the economy manager from the Overworld,
 * so money is shared across all dimensions
 */
public class EconomyProvider {
    /** Unique name for economy data storage */
    private static final String DATA_NAME = "serverhub_economy";

    /**
     * Get the EconomyManager for any world
     * Always returns the economy from the Overworld to share balances across dimensions
     * 
     * @param world The world (dimension) to get economy from
     * @return The EconomyManager instance
     * @throws IllegalStateException if world is null
     */
    public static EconomyManager get(ServerWorld world) {
        if (world == null) {
            throw new IllegalStateException("World is null! Cannot get Economy Manager.");
        }
        
        // Always use Overworld's data storage
        MinecraftServer server = world.func_73046_m();
        // Whatever dimension the caller passes, storage is taken from the Overworld, so every
        // dimension shares one manager.
        ServerWorld overworld = server.func_71218_a(World.field_234918_g_);
        
        if (overworld == null) {
            throw new IllegalStateException("Overworld is null! Cannot get Economy Manager.");
        }
        
        // The factory only runs when nothing is stored under DATA_NAME yet. Later calls return the
        // same instance, so all callers see the same balances.
        DimensionSavedDataManager storage = overworld.func_217481_x();
        
        // Get or create the economy manager
        return storage.func_215752_a(
            () -> new EconomyManager(DATA_NAME),
            DATA_NAME
        );
    }

    /**
     * Get the EconomyManager from the server (always from Overworld)
     * 
     * @param server The Minecraft server
     * @return The EconomyManager instance
     */
    public static EconomyManager get(MinecraftServer server) {
        ServerWorld overworld = server.func_71218_a(World.field_234918_g_);
        
        if (overworld == null) {
            throw new IllegalStateException("Overworld is null! Cannot get Economy Manager.");
        }
        
        // This repeats the Overworld lookup inside get(ServerWorld) but yields the same instance.
        return get(overworld);
    }
}
