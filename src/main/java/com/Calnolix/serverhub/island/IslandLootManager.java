/*
 * Turns a loot table into item entities at a mob's block position, and estimates a table's
 * expected item count for balancing. Each entry rolls independently on one shared Random, so a
 * single kill can drop none, some or all entries.
 */
package com.Calnolix.serverhub.island;

import java.util.List;
import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Manages loot drops for island mobs
 */
public class IslandLootManager {

    private static final Random RANDOM = new Random();

    /**
     * Drop loot around entity
     */
    public static void dropLoot(Entity entity, List<IslandConfig.LootEntry> lootTable) {
        if (lootTable == null || lootTable.isEmpty()) {
            return;
        }

        World world = entity.field_70170_p;
        BlockPos pos = entity.func_233580_cy_();

        for (IslandConfig.LootEntry entry : lootTable) {
            // Check chance
            if (RANDOM.nextDouble() <= entry.getChance()) {
                // Worked example: min 1, max 3 gives nextInt(3) in 0..2, so the count is 1, 2 or
                // 3.
                int count = entry.getMinCount();

                // Random count between min and max
                if (entry.getMaxCount() > entry.getMinCount()) {
                    count = entry.getMinCount() +
                            RANDOM.nextInt(entry.getMaxCount() - entry.getMinCount() + 1);
                }

                // Create item stack
                ItemStack stack = new ItemStack(entry.getItem(), count);

                // Drop item entity
                ItemEntity itemEntity = new ItemEntity(world,
                        pos.func_177958_n() + 0.5,
                        pos.func_177956_o() + 0.5,
                        pos.func_177952_p() + 0.5,
                        stack);

                // Add random velocity for spread
                itemEntity.func_213293_j(
                        (RANDOM.nextDouble() - 0.5) * 0.1,
                        0.2,
                        (RANDOM.nextDouble() - 0.5) * 0.1);

                // The spread values passed above lie in [-0.05, 0.05) on x and z with y fixed at
                // 0.2, and each stack starts at the centre of the mob's block.
                world.func_217376_c(itemEntity);
            }
        }
    }

    /**
     * Calculate total expected value of loot table
     * Useful for balancing
     */
    public static double calculateAverageLootValue(List<IslandConfig.LootEntry> lootTable) {
        // Sums average count times chance per entry, giving an expected item count rather than a
        // price. Starter table: 2×1.0 + 1.5×0.5 + 1×0.3 + 1×0.2 = 3.25. Unlike dropLoot, a null
        // list is not handled.
        double totalValue = 0;

        for (IslandConfig.LootEntry entry : lootTable) {
            double avgCount = (entry.getMinCount() + entry.getMaxCount()) / 2.0;
            totalValue += avgCount * entry.getChance();
        }

        return totalValue;
    }
}
