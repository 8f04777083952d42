package com.Calnolix.serverhub.network;

import com.Calnolix.serverhub.client.gui.SpinGUI;
import com.Calnolix.serverhub.lootbox.LootBoxManager;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Server-to-client packet that opens the spin screen; it carries the index of the server's prize in
 * the loot pool.
 */
public class OpenSpinGUIPacket {

    private final int winner;

    public OpenSpinGUIPacket(int winner) {
        this.winner = winner;
    }

    public static void encode(OpenSpinGUIPacket packet, PacketBuffer buffer) {
        buffer.writeInt(packet.winner);
    }

    public static OpenSpinGUIPacket decode(PacketBuffer buffer) {
        return new OpenSpinGUIPacket(buffer.readInt());
    }

    public static void handle(OpenSpinGUIPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() ->
            // The screen classes exist only on the client.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                Minecraft.func_71410_x().func_147108_a(new SpinGUI(LootBoxManager.getLootPool().get(packet.winner)))
            )
        );
        ctx.get().setPacketHandled(true);
    }
}
