package com.Calnolix.serverhub.network;

import com.Calnolix.serverhub.lootbox.LootBoxManager;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Client-to-server notice sent when the spin screen's reel stops; it carries no data.
 */
public class SpinRewardPacket {

    public static void encode(SpinRewardPacket packet, PacketBuffer buffer) {
    }

    public static SpinRewardPacket decode(PacketBuffer buffer) {
        return new SpinRewardPacket();
    }

    /**
     * Runs on the server thread: the sender gets the prize drawn when the spin was paid.
     */
    public static void handle(SpinRewardPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayerEntity player = ctx.get().getSender();
            if (player != null) {
                LootBoxManager.givePendingReward(player);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
