/*
 * Gives callers the one PlayerLocationManager held in the overworld's saved-data storage,
 * whichever world or server they start from, so locations from all dimensions share one store.
 * Both overloads throw IllegalStateException when the world passed or the overworld is missing.
 * The server overload finds the overworld and hands it to the world overload.
 */
package com.Calnolix.serverhub.teleport;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.storage.DimensionSavedDataManager;

public class PlayerLocationProvider {
    
    /**
     * Same string as the manager's own DATA_NAME, and the two must match.
     */
    private static final String DATA_NAME = "serverhub_player_locations";
    
    public static PlayerLocationManager get(ServerWorld world) {
        if (world == null) {
            throw new IllegalStateException("World is null!");
        }
        
        MinecraftServer server = world.func_73046_m();
        ServerWorld overworld = server.func_71218_a(World.field_234918_g_);
        
        if (overworld == null) {
            throw new IllegalStateException("Overworld is null!");
        }
        
        // Locations are always stored in the overworld's data storage
        DimensionSavedDataManager storage = overworld.func_217481_x();
        return storage.func_215752_a(
            () -> new PlayerLocationManager(DATA_NAME),
            DATA_NAME
        );
    }
    
    public static PlayerLocationManager get(MinecraftServer server) {
        ServerWorld overworld = server.func_71218_a(World.field_234918_g_);
        
        if (overworld == null) {
            throw new IllegalStateException("Overworld is null!");
        }
        
        return get(overworld);
    }
}
