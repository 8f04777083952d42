/*
 * Adapts EconomyAPI to the EconomyManager of the running server. Each balance method fetches the
 * manager through economy() and forwards its arguments unchanged, so other mods and /joycoins read
 * and write the same stored balances. Methods come in UUID and PlayerEntity pairs that mirror the
 * manager's overloads. formatBalance needs no server and calls the static formatter directly.
 */
package com.Calnolix.serverhub.economy;

import java.util.UUID;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

/**
 * EconomyAPI over the running server's Overworld EconomyManager, so other mods read and change the
 * same balances as /joycoins.
 */
public class EconomyAPIImpl implements EconomyAPI {

    /** The instance other mods use */
    public static final EconomyAPI INSTANCE = new EconomyAPIImpl();

    /**
     * The manager is looked up on every call rather than held in a field. This keeps the instance
     * tied to whichever server is current, not to one captured when the class loaded.
     */
    private static EconomyManager economy() {
        return EconomyProvider.get(ServerLifecycleHooks.getCurrentServer());
    }

    @Override
    public long getBalance(UUID playerUUID) {
        return economy().getBalance(playerUUID);
    }

    @Override
    public long getBalance(PlayerEntity player) {
        return economy().getBalance(player);
    }

    @Override
    public void setBalance(UUID playerUUID, long amount) {
        economy().setBalance(playerUUID, amount);
    }

    @Override
    public void setBalance(PlayerEntity player, long amount) {
        economy().setBalance(player, amount);
    }

    /**
     * Returns the manager's result. EconomyTest shows false for zero or negative amounts. It also
     * shows that a sum past Long.MAX_VALUE is capped at Long.MAX_VALUE and still reports true.
     */
    @Override
    public boolean addBalance(UUID playerUUID, long amount) {
        return economy().addBalance(playerUUID, amount);
    }

    @Override
    public boolean addBalance(PlayerEntity player, long amount) {
        return economy().addBalance(player, amount);
    }

    @Override
    public boolean removeBalance(UUID playerUUID, long amount) {
        return economy().removeBalance(playerUUID, amount);
    }

    @Override
    public boolean removeBalance(PlayerEntity player, long amount) {
        return economy().removeBalance(player, amount);
    }

    @Override
    public boolean hasBalance(UUID playerUUID, long amount) {
        return economy().hasBalance(playerUUID, amount);
    }

    @Override
    public boolean hasBalance(PlayerEntity player, long amount) {
        return economy().hasBalance(player, amount);
    }

    /**
     * Takes UUIDs only. When the sender holds less than amount, the manager returns false and
     * leaves both balances as they were, as EconomyTest checks.
     */
    @Override
    public boolean transfer(UUID fromPlayer, UUID toPlayer, long amount) {
        return economy().transfer(fromPlayer, toPlayer, amount);
    }

    /**
     * Groups thousands with commas, so 1234567 becomes "1,234,567".
     */
    @Override
    public String formatBalance(long balance) {
        return EconomyManager.formatBalance(balance);
    }
}
