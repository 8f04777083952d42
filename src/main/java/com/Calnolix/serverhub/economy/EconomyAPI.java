package com.Calnolix.serverhub.economy;

import java.util.UUID;

import net.minecraft.entity.player.PlayerEntity;

/**
 * Public API for integrating Joy Coins (economy) with other mods.
 * 
 * This interface provides methods to check, modify, and transfer player balances.
 */
public interface EconomyAPI {

    /**
     * Get the balance of a player (supports offline players)
     *
     * @param playerUUID The player's UUID
     * @return The player's balance in Joy Coins
     */
    long getBalance(UUID playerUUID);

    /**
     * Get the balance of an online player
     *
     * @param player The player entity
     * @return The player's balance in Joy Coins
     */
    long getBalance(PlayerEntity player);

    /**
     * Set the balance of a player
     *
     * @param playerUUID The player's UUID
     * @param amount The new balance amount
     */
    void setBalance(UUID playerUUID, long amount);

    /**
     * Set the balance of an online player
     *
     * @param player The player entity
     * @param amount The new balance amount
     */
    void setBalance(PlayerEntity player, long amount);

    /**
     * Add an amount to a player's balance
     *
     * @param playerUUID The player's UUID
     * @param amount The amount to add
     * @return True if successful, false otherwise
     */
    boolean addBalance(UUID playerUUID, long amount);

    /**
     * Add an amount to an online player's balance
     *
     * @param player The player entity
     * @param amount The amount to add
     * @return True if successful, false otherwise
     */
    boolean addBalance(PlayerEntity player, long amount);

    /**
     * Remove an amount from a player's balance
     *
     * @param playerUUID The player's UUID
     * @param amount The amount to remove
     * @return True if the player had enough coins and the transaction was successful
     */
    boolean removeBalance(UUID playerUUID, long amount);

    /**
     * Remove an amount from an online player's balance
     *
     * @param player The player entity
     * @param amount The amount to remove
     * @return True if the player had enough coins and the transaction was successful
     */
    boolean removeBalance(PlayerEntity player, long amount);

    /**
     * Check if a player has enough balance
     *
     * @param playerUUID The player's UUID
     * @param amount The required amount
     * @return True if the player has at least the specified amount
     */
    boolean hasBalance(UUID playerUUID, long amount);

    /**
     * Check if an online player has enough balance
     *
     * @param player The player entity
     * @param amount The required amount
     * @return True if the player has at least the specified amount
     */
    boolean hasBalance(PlayerEntity player, long amount);

    /**
     * Transfer coins from one player to another
     *
     * @param fromPlayer The player to take coins from
     * @param toPlayer The player to give coins to
     * @param amount The amount to transfer
     * @return True if the transfer was successful
     */
    boolean transfer(UUID fromPlayer, UUID toPlayer, long amount);

    /**
     * Format a balance number into a readable string with commas
     *
     * @param balance The balance amount
     * @return Formatted string (e.g., "1,234,567")
     */
    String formatBalance(long balance);
}
