package com.Calnolix.serverhub.economy;

import com.Calnolix.serverhub.network.ModNetwork;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.network.PacketDistributor;

/**
 * Keeps each player's HUD in step with the balance stored on the server
 */
@Mod.EventBusSubscriber(modid = "serverhub")
public class EconomyEventHandler {

    /**
     * Sends the player's current balance to their client
     */
    public static void syncBalance(ServerPlayerEntity player) {
        long balance = EconomyProvider.get(player.func_71121_q()).getBalance(player);
        ModNetwork.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new SyncBalancePacket(balance));
    }

    /**
     * The client cache starts at 0, so the balance is sent as soon as the player logs in
     */
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getPlayer() instanceof ServerPlayerEntity) {
            syncBalance((ServerPlayerEntity) event.getPlayer());
        }
    }
}
