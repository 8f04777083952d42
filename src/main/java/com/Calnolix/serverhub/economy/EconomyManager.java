package com.Calnolix.serverhub.economy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.world.storage.WorldSavedData;

/**
 * Manages the Joy Coins economy system
 * 
 * This class handles:
 * - Storing player balances in world data
 * - Adding/removing coins from players
 * - Persisting data between world saves
 */
public class EconomyManager extends WorldSavedData {
    /** Unique name for this data in the world */
    private static final String DATA_NAME = "serverhub_economy";
    
    /** Map storing each player's balance (UUID -> Amount) */
    private final Map<UUID, Long> playerBalances = new HashMap<>();

    /**
     * Constructor using the default data name
     */
    public EconomyManager() {
        // EconomyProvider builds instances through the named constructor with its own copy of this
        // key, so both constants must stay equal or the saved data is read and written under a
        // different name.
        super(DATA_NAME);
    }

    /**
     * Constructor with a given data name
     * 
     * @param name The name of the data
     */
    public EconomyManager(String name) {
        super(name);
    }

    /**
     * Get a player's balance
     * 
     * @param playerId The player's UUID
     * @return The player's balance (0 if they don't have an account)
     */
    public long getBalance(UUID playerId) {
        // A player with no entry reads as 0 without being added, so lookups never grow the map or
        // mark the data dirty.
        return playerBalances.getOrDefault(playerId, 0L);
    }

    /**
     * Get a player's balance from their entity
     * 
     * @param player The player entity
     * @return The player's balance
     */
    public long getBalance(PlayerEntity player) {
        return getBalance(player.func_110124_au());
    }

    /**
     * Set a player's balance
     * 
     * @param playerId The player's UUID
     * @param amount The new balance amount (must be >= 0)
     */
    public void setBalance(UUID playerId, long amount) {
        // No negative balances allowed
        if (amount < 0) amount = 0;
        
        // Because of the clamp above, every write through this method stores a value of 0 or more.
        playerBalances.put(playerId, amount);
        
        // Mark as dirty to save to disk
        func_76185_a();
    }

    /**
     * Set a player's balance from their entity
     * Also syncs the balance to the player's client
     * 
     * @param player The player entity
     * @param amount The new balance amount
     */
    public void setBalance(PlayerEntity player, long amount) {
        // The client is synced even when the amount was clamped, so the HUD shows the stored value
        // rather than the requested one.
        setBalance(player.func_110124_au(), amount);
        
        // Send packet to update client's HUD
        if (player instanceof ServerPlayerEntity) {
            EconomyEventHandler.syncBalance(
                (ServerPlayerEntity) player
            );
        }
    }

    /**
     * Add coins to a player's balance
     * 
     * @param playerId The player's UUID
     * @param amount The amount to add (must be > 0)
     * @return True if successful, false if amount is invalid
     */
    public boolean addBalance(UUID playerId, long amount) {
        // Can't add zero or negative amounts
        if (amount <= 0) return false;
        
        long currentBalance = getBalance(playerId);
        // Since amount is at least 1 here, a wrap always lands below currentBalance. For example,
        // Long.MAX_VALUE - 5 plus 10 wraps negative, so the check catches it and caps the result.
        long newBalance = currentBalance + amount;
        
        // Check for overflow (very rare)
        if (newBalance < currentBalance) {
            newBalance = Long.MAX_VALUE; // Cap at maximum value
        }
        
        // Writing through setBalance keeps the clamp and the dirty mark in one place.
        setBalance(playerId, newBalance);
        return true;
    }

    /**
     * Add coins to a player's balance and sync with client
     * 
     * @param player The player entity
     * @param amount The amount to add
     * @return True if successful
     */
    public boolean addBalance(PlayerEntity player, long amount) {
        // The UUID overloads never sync. Only the entity overloads send the HUD packet, and only
        // when the change was applied.
        boolean result = addBalance(player.func_110124_au(), amount);
        
        // Send packet to update client's HUD
        if (result && player instanceof ServerPlayerEntity) {
            EconomyEventHandler.syncBalance(
                (ServerPlayerEntity) player
            );
        }
        
        return result;
    }

    /**
     * Remove coins from a player's balance
     * 
     * @param playerId The player's UUID
     * @param amount The amount to remove (must be > 0)
     * @return True if successful, false if insufficient funds
     */
    public boolean removeBalance(UUID playerId, long amount) {
        // Can't remove zero or negative amounts
        if (amount <= 0) return false;
        
        long currentBalance = getBalance(playerId);
        
        // Check if player has enough money
        if (currentBalance < amount) return false;
        
        // currentBalance is at least amount here, so the result is never negative.
        setBalance(playerId, currentBalance - amount);
        return true;
    }

    /**
     * Remove coins from a player's balance and sync with client
     * 
     * @param player The player entity
     * @param amount The amount to remove
     * @return True if successful
     */
    public boolean removeBalance(PlayerEntity player, long amount) {
        boolean result = removeBalance(player.func_110124_au(), amount);
        
        // Send packet to update client's HUD
        if (result && player instanceof ServerPlayerEntity) {
            EconomyEventHandler.syncBalance(
                (ServerPlayerEntity) player
            );
        }
        
        return result;
    }

    /**
     * Check if a player has enough coins
     * 
     * @param playerId The player's UUID
     * @param amount The required amount
     * @return True if the player has at least this amount
     */
    public boolean hasBalance(UUID playerId, long amount) {
        // There is no amount check here, so any amount of 0 or less returns true, even for a
        // player with no entry.
        return getBalance(playerId) >= amount;
    }

    /**
     * Check if a player has enough coins
     * 
     * @param player The player entity
     * @param amount The required amount
     * @return True if the player has at least this amount
     */
    public boolean hasBalance(PlayerEntity player, long amount) {
        return hasBalance(player.func_110124_au(), amount);
    }

    /**
     * Transfer coins from one player to another
     * 
     * @param fromPlayer The player sending coins
     * @param toPlayer The player receiving coins
     * @param amount The amount to transfer
     * @return True if successful, false if insufficient funds or invalid amount
     */
    public boolean transfer(UUID fromPlayer, UUID toPlayer, long amount) {
        // Validate amount
        if (amount <= 0) return false;
        
        // Check if sender has enough money
        if (!hasBalance(fromPlayer, amount)) return false;
        
        // Transfer the coins
        removeBalance(fromPlayer, amount);
        // Both calls use the UUID overloads, so neither client is synced here. The remove cannot
        // fail after the checks above. When both UUIDs are the same, the balance ends where it
        // started.
        addBalance(toPlayer, amount);
        
        return true;
    }

    // ========== NBT Serialization ==========

    /**
     * Load economy data from disk (called when world loads)
     * 
     * @param nbt The NBT compound containing saved data
     */
    @Override
    public void func_76184_a(CompoundNBT nbt) {
        // Clearing first makes a load replace the in-memory map instead of merging into it.
        playerBalances.clear();
        
        // Read the map of player balances
        CompoundNBT balancesNBT = nbt.func_74775_l("PlayerBalances");
        for (String uuidString : balancesNBT.func_150296_c()) {
            try {
                // Keys are written with UUID.toString on save, so valid entries parse back here;
                // any other key is skipped.
                UUID playerId = UUID.fromString(uuidString);
                long balance = balancesNBT.func_74763_f(uuidString);
                playerBalances.put(playerId, balance);
            } catch (IllegalArgumentException e) {
                // Invalid UUID, skip it
            }
        }
    }

    /**
     * Save economy data to disk (called when world saves)
     * 
     * @param nbt The NBT compound to write data to
     * @return The modified NBT compound
     */
    @Override
    public CompoundNBT func_189551_b(CompoundNBT nbt) {
        CompoundNBT balancesNBT = new CompoundNBT();
        
        // Save each player's balance
        for (Map.Entry<UUID, Long> entry : playerBalances.entrySet()) {
            // One long per player, keyed by the UUID string that the load step parses back.
            balancesNBT.func_74772_a(entry.getKey().toString(), entry.getValue());
        }
        
        nbt.func_218657_a("PlayerBalances", balancesNBT);
        return nbt;
    }

    /**
     * Format a balance for display (adds commas)
     * Example: 1234567 -> "1,234,567"
     * 
     * @param balance The balance amount
     * @return Formatted string
     */
    public static String formatBalance(long balance) {
        // String.format without a locale uses the default format locale, so the grouping separator
        // can differ from a comma. Negative values keep their minus sign.
        return String.format("%,d", balance);
    }
}
