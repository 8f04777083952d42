package com.Calnolix.serverhub.network;

import com.Calnolix.serverhub.util.TeleportUtil;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Client-to-server request sent by the portal screens; it carries no data.
 */
public class PortalTeleportPacket {

    public static void encode(PortalTeleportPacket packet, PacketBuffer buffer) {
    }

    public static PortalTeleportPacket decode(PacketBuffer buffer) {
        return new PortalTeleportPacket();
    }

    /**
     * Runs on the server thread: the sender travels to the ocean world.
     */
    public static void handle(PortalTeleportPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayerEntity player = ctx.get().getSender();
            if (player != null) {
                TeleportUtil.teleportToOceanDimension(player);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
