/*
 * Immutable settings for one island, read by IslandManager when placing guards and by
 * IslandNPCEntity for stats, name, skin, drops, coin reward and respawn delay. The loot list is
 * kept by reference, not copied, so later changes to the passed list show through getLootTable().
 * The nested LootEntry describes one drop that IslandLootManager rolls independently of the
 * others.
 */
package com.Calnolix.serverhub.island;

import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.util.math.BlockPos;

/**
 * Configuration for a specific island
 */
public class IslandConfig {

    private final String islandName;
    private final BlockPos centerPosition;
    private final int spawnRadius;          // نصف قطر توزيع الموبات
    private final int npcCount;             // عدد الموبات
    private final String npcSkin;           // سكن الموب (custom skins)
    private final double npcHealth;         // صحة الموب
    private final double npcDamage;         // ضرر الموب
    private final double npcSpeed;          // سرعة الموب
    /**
     * IslandNPCEntity multiplies this by 20 to get ticks, so 5 becomes 100 ticks and 120 becomes
     * 2400.
     */
    private final int respawnTime;          // وقت إعادة النبض (ثواني)
    private final List<LootEntry> lootTable; // جدول الأسلاب
    /**
     * Both coin bounds are inclusive when giveJoyCoins picks an amount, so 10 and 50 give 41
     * possible rewards.
     */
    private final long joyCoinsMin;         // الحد الأدنى للجوي كوينز
    private final long joyCoinsMax;         // الحد الأقصى للجوي كوينز

    /**
     * Stores every argument unchanged; no range or null checks are made.
     */
    public IslandConfig(String islandName, BlockPos centerPosition, int spawnRadius,
            int npcCount, String npcSkin, double npcHealth, double npcDamage,
            double npcSpeed, int respawnTime, List<LootEntry> lootTable,
            long joyCoinsMin, long joyCoinsMax) {
        this.islandName = islandName;
        this.centerPosition = centerPosition;
        this.spawnRadius = spawnRadius;
        this.npcCount = npcCount;
        this.npcSkin = npcSkin;
        this.npcHealth = npcHealth;
        this.npcDamage = npcDamage;
        this.npcSpeed = npcSpeed;
        this.respawnTime = respawnTime;
        this.lootTable = lootTable;
        this.joyCoinsMin = joyCoinsMin;
        this.joyCoinsMax = joyCoinsMax;
    }

    public String getIslandName() {
        return islandName;
    }

    public BlockPos getCenterPosition() {
        return centerPosition;
    }

    public int getSpawnRadius() {
        return spawnRadius;
    }

    public int getNpcCount() {
        return npcCount;
    }

    public String getNpcSkin() {
        return npcSkin;
    }

    public double getNpcHealth() {
        return npcHealth;
    }

    public double getNpcDamage() {
        return npcDamage;
    }

    public double getNpcSpeed() {
        return npcSpeed;
    }

    public int getRespawnTime() {
        return respawnTime;
    }

    public List<LootEntry> getLootTable() {
        return lootTable;
    }

    public long getJoyCoinsMin() {
        return joyCoinsMin;
    }

    public long getJoyCoinsMax() {
        return joyCoinsMax;
    }

    /**
     * Loot entry for drops
     */
    public static class LootEntry {
        private final Item item;
        /**
         * minCount and maxCount bound the stack size inclusively; when maxCount is not above
         * minCount, dropLoot uses minCount alone.
         */
        private final int minCount;
        private final int maxCount;
        /**
         * dropLoot keeps the entry when a roll in [0, 1) is at most this value, so 1.0 drops every
         * time and 0.5 about half the time.
         */
        private final double chance; // 0.0 - 1.0

        public LootEntry(Item item, int minCount, int maxCount, double chance) {
            this.item = item;
            this.minCount = minCount;
            this.maxCount = maxCount;
            this.chance = chance;
        }

        public Item getItem() {
            return item;
        }

        public int getMinCount() {
            return minCount;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public double getChance() {
            return chance;
        }
    }
}
