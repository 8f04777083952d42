/*
 * Keeps a weighted loot pool and runs a two-step spin for each player. openSpinGUI draws a prize
 * on the server, parks it in PENDING_REWARDS under the player's id and sends its pool index to
 * that client in an OpenSpinGUIPacket. givePendingReward later hands that prize over and drops the
 * entry. The weights add up to 100, so each weight is the item's chance in percent. The Rarity on
 * each item only labels it and plays no part in the draw.
 */
package com.Calnolix.serverhub.lootbox;

import com.Calnolix.serverhub.network.ModNetwork;
import com.Calnolix.serverhub.network.OpenSpinGUIPacket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraftforge.fml.network.PacketDistributor;

public class LootBoxManager {
    private static final Random RANDOM = new Random();
    /**
     * Order matters, because a prize travels to the client as its index in this list. Reordering
     * entries changes which item each index names.
     */
    private static final List<LootItem> LOOT_POOL = new ArrayList<>();
    /** The prize of each player's paid spin, drawn by openSpinGUI and given once by givePendingReward. */
    private static final Map<UUID, LootItem> PENDING_REWARDS = new HashMap<>();
    
    static {
        // Legendary Items (10%)
        LOOT_POOL.add(new LootItem(new ItemStack(Items.field_151048_u), Rarity.LEGENDARY, 5));
        LOOT_POOL.add(new LootItem(new ItemStack(Items.field_234759_km_, 3), Rarity.LEGENDARY, 5));
        
        // Epic Items (20%)
        LOOT_POOL.add(new LootItem(new ItemStack(Items.field_151045_i, 5), Rarity.EPIC, 10)); // Diamonds
        LOOT_POOL.add(new LootItem(new ItemStack(Items.field_196100_at, 2), Rarity.EPIC, 10));
        
        // Rare Items (30%)
        LOOT_POOL.add(new LootItem(new ItemStack(Items.field_151043_k, 10), Rarity.RARE, 15));
        LOOT_POOL.add(new LootItem(new ItemStack(Items.field_151079_bi, 8), Rarity.RARE, 15)); // Ender Pearls
        
        // Uncommon Items (25%)
        LOOT_POOL.add(new LootItem(new ItemStack(Items.field_151042_j, 16), Rarity.UNCOMMON, 12)); // Iron Ingots
        LOOT_POOL.add(new LootItem(new ItemStack(Items.field_151166_bC, 5), Rarity.UNCOMMON, 13)); // Emeralds
        
        // Common Items (15%)
        LOOT_POOL.add(new LootItem(new ItemStack(Items.field_151044_h, 32), Rarity.COMMON, 8));
        LOOT_POOL.add(new LootItem(new ItemStack(Items.field_221552_E, 10), Rarity.COMMON, 7));
    }
    
    public static void openSpinGUI(ServerPlayerEntity player) {
        // The server draws the prize, and the reel stops on it
        LootItem winner = getRandomItem();
        // A second spin before the reward is given replaces the earlier prize, so a player holds
        // at most one pending reward.
        PENDING_REWARDS.put(player.func_110124_au(), winner);
        // Send packet to client to open spin screen
        ModNetwork.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new OpenSpinGUIPacket(LOOT_POOL.indexOf(winner)));
    }

    /**
     * Puts the prize drawn for the player's spin into their inventory, once, when the reel stops.
     */
    public static void givePendingReward(ServerPlayerEntity player) {
        // Using remove rather than get makes the payout one-off, since a repeated call finds
        // nothing and gives nothing.
        LootItem winner = PENDING_REWARDS.remove(player.func_110124_au());
        if (winner != null) {
            player.field_71071_by.func_70441_a(winner.getItemStack());
        }
    }
    
    public static LootItem getRandomItem() {
        int totalWeight = LOOT_POOL.stream().mapToInt(LootItem::getWeight).sum();
        // The draw is uniform over 0 to totalWeight minus one, which is 0 to 99 with the current
        // weights. An empty pool or a zero total makes nextInt throw IllegalArgumentException.
        int randomValue = RANDOM.nextInt(totalWeight);
        
        int currentWeight = 0;
        for (LootItem item : LOOT_POOL) {
            currentWeight += item.getWeight();
            // The running sum marks each item's slice. For example, randomValue 12 passes 5 and 10
            // and lands below 20, which picks the third entry, the five diamonds.
            if (randomValue < currentWeight) {
                return item;
            }
        }
        
        return LOOT_POOL.get(0); // Fallback
    }
    
    public static List<LootItem> getLootPool() {
        // Callers get a copy of the list, so they cannot reorder or change the pool whose indices
        // are sent to clients.
        return new ArrayList<>(LOOT_POOL);
    }
    
    public static class LootItem {
        private final ItemStack itemStack;
        private final Rarity rarity;
        private final int weight;
        
        public LootItem(ItemStack itemStack, Rarity rarity, int weight) {
            this.itemStack = itemStack;
            this.rarity = rarity;
            this.weight = weight;
        }
        
        public ItemStack getItemStack() {
            return itemStack.func_77946_l(); // Return a copy
        }
        
        public Rarity getRarity() {
            return rarity;
        }
        
        public int getWeight() {
            return weight;
        }
    }
}
