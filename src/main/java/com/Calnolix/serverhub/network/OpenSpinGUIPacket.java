package com.Calnolix.serverhub.network;

import com.Calnolix.serverhub.client.gui.SpinGUI;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Server-to-client packet that opens the spin screen; it carries no data.
 */
public class OpenSpinGUIPacket {

    public static void encode(OpenSpinGUIPacket packet, PacketBuffer buffer) {
    }

    public static OpenSpinGUIPacket decode(PacketBuffer buffer) {
        return new OpenSpinGUIPacket();
    }

    public static void handle(OpenSpinGUIPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() ->
            // The screen classes exist only on the client.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                Minecraft.func_71410_x().func_147108_a(new SpinGUI())
            )
        );
        ctx.get().setPacketHandled(true);
    }
}
