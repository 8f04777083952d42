/*
 * Spawns the islands and their NPCs in TARGET_DIMENSION once per server start, after a tick
 * countdown. onServerStarting stores the server and sets spawnTimer to 100. onServerTick then
 * counts it down on the END phase of each tick. When the timer reaches 0, it fetches the target
 * ServerWorld and calls IslandManager.spawnAllIslands on it. The three static fields are the only
 * state the two handlers share, and the countdown runs only if onServerStarting has fired first.
 */
package com.Calnolix.serverhub.island;

import com.Calnolix.serverhub.world.dimension.ModDimensions;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RegistryKey;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Handles delayed spawning of island NPCs
 * Waits for server to fully load before spawning
 * Auto-spawns on EVERY server startup
 */
@Mod.EventBusSubscriber(modid = "serverhub")
public class IslandSpawnHandler {
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Ticks left before spawning. A value of 0 means spawn on this tick, and -1 means idle, which
     * the tick handler skips.
     */
    private static int spawnTimer = -1; // -1 = not started
    private static MinecraftServer serverInstance = null;
    /**
     * Set only after a successful spawn. Together with a timer of -1, it stops further attempts
     * until the next server start resets both.
     */
    private static boolean spawned = false;
    
    // IMPORTANT: Change this to your ocean dimension
    private static final RegistryKey<World> TARGET_DIMENSION = ModDimensions.OCEAN_WORLD;
    
    @SubscribeEvent
    public static void onServerStarting(FMLServerStartingEvent event) {
        LOGGER.info("=================================");
        LOGGER.info("[Island System] Server starting!");
        LOGGER.info("[Island System] Target dimension: " + TARGET_DIMENSION.func_240901_a_());
        LOGGER.info("[Island System] Auto-spawn will begin in 5 seconds...");
        LOGGER.info("=================================");
        
        serverInstance = event.getServer();
        // From 100 the timer takes 100 END ticks to reach 0, and the spawn runs on the tick after
        // that.
        spawnTimer = 100; // 5 seconds (100 ticks at 20 TPS)
        spawned = false;
    }
    
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase counts, so each server tick decrements the timer once, not twice.
        if (event.phase == TickEvent.Phase.END && spawnTimer >= 0 && !spawned) {
            if (spawnTimer > 0) {
                spawnTimer--;
                
                // Show countdown
                if (spawnTimer == 50) {
                    // Printed when 50 decrements remain, which is 2.5 seconds at 20 ticks per
                    // second.
                    LOGGER.info("[Island System] Auto-spawn in 2.5 seconds...");
                }
                if (spawnTimer == 10) {
                    LOGGER.info("[Island System] Auto-spawn in 0.5 seconds...");
                }
            } else {
                // Time to spawn!
                LOGGER.info("=================================");
                LOGGER.info("[Island System] AUTO-SPAWNING NPCs NOW!");
                LOGGER.info("=================================");
                
                if (serverInstance != null) {
                    try {
                        // Get the target dimension
                        ServerWorld targetWorld = serverInstance.func_71218_a(TARGET_DIMENSION);
                        
                        if (targetWorld != null) {
                            LOGGER.info("[Island System] Found dimension: " + TARGET_DIMENSION.func_240901_a_());
                            LOGGER.info("[Island System] Spawning islands in ocean world...");
                            
                            // Spawn all islands and NPCs
                            IslandManager.spawnAllIslands(targetWorld);
                            
                            LOGGER.info("[Island System] ✓ Auto-spawn complete!");
                            LOGGER.info("[Island System] All NPCs spawned successfully!");
                            
                            spawned = true;
                            
                        } else {
                            // A missing world is not retried either, because the timer is reset
                            // after this branch just as it is after a success.
                            LOGGER.error("[Island System] ERROR: Dimension not found: " + TARGET_DIMENSION.func_240901_a_());
                            LOGGER.error("[Island System] Make sure the ocean dimension is loaded!");
                        }
                    } catch (Exception e) {
                        // Any exception from the lookup or the spawn is logged instead of thrown.
                        // spawned stays false, but the timer is still set to -1, so nothing
                        // retries until the next start.
                        LOGGER.error("[Island System] ERROR during spawn: " + e.getMessage());
                        e.printStackTrace();
                    }
                } else {
                    LOGGER.error("[Island System] ERROR: Server instance is null!");
                }
                
                // Reset timer
                spawnTimer = -1;
                LOGGER.info("=================================");
            }
        }
    }
}
