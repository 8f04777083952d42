/*
 * Keeps a static map of island configurations keyed by id and places each island's guard NPCs into
 * a server world. initializeIslands must run before spawnIslandNPCs or spawnAllIslands, which only
 * read the map; calling it again replaces the three entries with fresh objects. Each guard goes to
 * a random point within the island's radius, is raised to the surface, configured from its
 * IslandConfig and added to the world. HashMap iteration order decides the order islands are
 * processed in.
 */
package com.Calnolix.serverhub.island;

import com.Calnolix.serverhub.init.ModEntities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.item.Items;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.server.ServerWorld;

/**
 * Manager for all island systems
 */
public class IslandManager {

    /**
     * Written only by initializeIslands; getAllIslands hands out copies so callers cannot change
     * this map.
     */
    private static final Map<String, IslandConfig> ISLANDS = new HashMap<>();
    private static final Random RANDOM = new Random();

    /**
     * Initialize default islands
     */
    public static void initializeIslands() {
        // Starter Island - مناسب للمبتدئين
        ISLANDS.put("starter_island", new IslandConfig(
                "Starter Island",
                new BlockPos(0, 70, 0),
                20,
                5,
                "starter_npc",
                20.0,
                3.0,
                0.25,
                5,
                createStarterLoot(),
                10L,
                50L));

        // Warrior Island - متوسط
        ISLANDS.put("warrior_island", new IslandConfig(
                "Warrior Island",
                new BlockPos(500, 80, 0),
                30,
                8,
                "starter_npc",
                40.0,
                6.0,
                0.30,
                120,
                createWarriorLoot(),
                50L,
                150L));

        // Elite Island - صعب
        ISLANDS.put("elite_island", new IslandConfig(
                "Elite Island",
                new BlockPos(-500, 90, 500),
                40,
                12,
                "starter_npc",
                80.0,
                10.0,
                0.35,
                120,
                createEliteLoot(),
                100L,
                500L));
    }

    /**
     * The first entry has chance 1.0, so every kill yields 1 to 3 of it; the rest roll at 0.5, 0.3
     * and 0.2. Each call builds a new list, so islands do not share one.
     */
    private static List<IslandConfig.LootEntry> createStarterLoot() {
        List<IslandConfig.LootEntry> loot = new ArrayList<>();
        loot.add(new IslandConfig.LootEntry(Items.field_151042_j, 1, 3, 1.0));
        loot.add(new IslandConfig.LootEntry(Items.field_151043_k, 1, 2, 0.5));
        loot.add(new IslandConfig.LootEntry(Items.field_151040_l, 1, 1, 0.3));
        loot.add(new IslandConfig.LootEntry(Items.field_151153_ao, 1, 1, 0.2));
        return loot;
    }

    /**
     * Only the first entry is certain; expected item count is 3.5×1.0 + 2×0.8 + 0.5 + 0.4 + 0.3 =
     * 6.3.
     */
    private static List<IslandConfig.LootEntry> createWarriorLoot() {
        List<IslandConfig.LootEntry> loot = new ArrayList<>();
        loot.add(new IslandConfig.LootEntry(Items.field_151043_k, 2, 5, 1.0));
        loot.add(new IslandConfig.LootEntry(Items.field_151045_i, 1, 3, 0.8));
        loot.add(new IslandConfig.LootEntry(Items.field_151048_u, 1, 1, 0.5));
        loot.add(new IslandConfig.LootEntry(Items.field_196100_at, 1, 1, 0.4));
        loot.add(new IslandConfig.LootEntry(Items.field_151030_Z, 1, 1, 0.3));
        return loot;
    }

    /**
     * Two certain entries; expected item count is 5.5 + 4 + 1.2 + 0.9 + 0.5 + 0.4 = 12.5.
     */
    private static List<IslandConfig.LootEntry> createEliteLoot() {
        List<IslandConfig.LootEntry> loot = new ArrayList<>();
        loot.add(new IslandConfig.LootEntry(Items.field_151045_i, 3, 8, 1.0));
        loot.add(new IslandConfig.LootEntry(Items.field_151166_bC, 2, 6, 1.0));
        loot.add(new IslandConfig.LootEntry(Items.field_234759_km_, 1, 2, 0.8));
        loot.add(new IslandConfig.LootEntry(Items.field_196100_at, 1, 2, 0.6));
        loot.add(new IslandConfig.LootEntry(Items.field_234764_lt_, 1, 1, 0.5));
        loot.add(new IslandConfig.LootEntry(Items.field_234754_kI_, 1, 1, 0.4));
        return loot;
    }

    /**
     * Spawn NPCs on specific island
     */
    public static void spawnIslandNPCs(ServerWorld world, String islandKey) {
        // An unknown key, or any key looked up before initializeIslands, logs an error and places
        // nothing.
        IslandConfig config = ISLANDS.get(islandKey);
        if (config == null) {
            System.out.println("[Island] ERROR: Island config not found: " + islandKey);
            return;
        }

        System.out.println("[Island] Spawning " + config.getNpcCount() +
                " NPCs for " + config.getIslandName());

        BlockPos center = config.getCenterPosition();
        int radius = config.getSpawnRadius();
        int count = config.getNpcCount();

        for (int i = 0; i < count; i++) {
            // Random position in circle
            double angle = RANDOM.nextDouble() * Math.PI * 2;
            // Angle and distance are both uniform, so points gather toward the centre rather than
            // spreading evenly over the disc.
            double distance = RANDOM.nextDouble() * radius;

            // The (int) cast truncates toward zero: with center x 0, angle 0 and distance 10.7, x
            // becomes 10, while an offset of -3.9 becomes -3.
            int x = center.func_177958_n() + (int) (Math.cos(angle) * distance);
            int z = center.func_177952_p() + (int) (Math.sin(angle) * distance);

            // Load the chunk first: one that is not loaded has height 0 and takes no entity
            world.func_212866_a_(x >> 4, z >> 4);

            // Find ground level
            int y = world.func_201676_a(
                    Heightmap.Type.WORLD_SURFACE,
                    x, z);

            // y comes from the WORLD_SURFACE heightmap at x, z; the >> 4 shift above floors to
            // chunk coordinates, so x = -5 lies in chunk -1, not 0.
            BlockPos spawnPos = new BlockPos(x, y, z);

            // Create NPC
            IslandNPCEntity npc = ModEntities.ISLAND_NPC.get().func_200721_a(world);
            // A null from the factory skips this guard but still uses up a loop turn, so fewer
            // than npcCount guards may appear.
            if (npc != null) {
                npc.func_70107_b(
                        spawnPos.func_177958_n() + 0.5,
                        spawnPos.func_177956_o(),
                        spawnPos.func_177952_p() + 0.5);

                // setupFromConfig copies the current block position as the respawn point, so the
                // position must be set above before this call.
                npc.setupFromConfig(config);
                world.func_217376_c(npc);

                System.out.println("[Island] Spawned NPC #" + (i + 1) + " at " + spawnPos);
            }
        }
    }

    /**
     * Spawn all islands NPCs
     */
    public static void spawnAllIslands(ServerWorld world) {
        System.out.println("[Island] =================================");
        System.out.println("[Island] Starting auto-spawn for all islands...");
        System.out.println("[Island] Total islands: " + ISLANDS.size());

        // The check follows the count log, so a run before initializeIslands prints "Total
        // islands: 0" and then the error.
        if (ISLANDS.isEmpty()) {
            System.out.println("[Island] ERROR: No islands configured!");
            return;
        }

        for (String islandKey : ISLANDS.keySet()) {
            System.out.println("[Island] Processing island: " + islandKey);
            spawnIslandNPCs(world, islandKey);
        }

        System.out.println("[Island] All islands processed!");
        System.out.println("[Island] =================================");
    }

    /**
     * Returns the stored object itself, or null for an unknown key.
     */
    public static IslandConfig getIslandConfig(String islandKey) {
        return ISLANDS.get(islandKey);
    }

    /**
     * A shallow copy: the map is new, but its IslandConfig values are the same instances.
     */
    public static Map<String, IslandConfig> getAllIslands() {
        return new HashMap<>(ISLANDS);
    }
}
