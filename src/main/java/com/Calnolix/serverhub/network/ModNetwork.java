package com.Calnolix.serverhub.network;

import com.Calnolix.serverhub.economy.SyncBalancePacket;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

/**
 * Network for ServerHub
 */
public class ModNetwork {
    private static final String PROTOCOL_VERSION = "2";
    /**
     * Client and server accept each other only when both report the same version string. Change it
     * whenever any packet's wire format changes.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("serverhub", "main"),
        () -> PROTOCOL_VERSION,
        PROTOCOL_VERSION::equals,
        PROTOCOL_VERSION::equals
    );
    
    private static int packetId = 0;
    
    private static int id() {
        return packetId++;
    }
    
    public static void register() {
        // Ids come from registration order starting at 0, so both sides must register in this same
        // order. Append new packets at the end. A second call would continue from 4.
        INSTANCE.registerMessage(id(), PortalTeleportPacket.class, 
            PortalTeleportPacket::encode, 
            PortalTeleportPacket::decode, 
            PortalTeleportPacket::handle);
        
        INSTANCE.registerMessage(id(), OpenSpinGUIPacket.class, 
            OpenSpinGUIPacket::encode, 
            OpenSpinGUIPacket::decode, 
            OpenSpinGUIPacket::handle);
        
        // Register balance sync packet
        INSTANCE.registerMessage(id(), SyncBalancePacket.class,
            SyncBalancePacket::encode,
            SyncBalancePacket::decode,
            SyncBalancePacket::handle);

        INSTANCE.registerMessage(id(), SpinRewardPacket.class,
            SpinRewardPacket::encode,
            SpinRewardPacket::decode,
            SpinRewardPacket::handle);
    }
}
