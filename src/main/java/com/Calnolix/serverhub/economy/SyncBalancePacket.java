package com.Calnolix.serverhub.economy;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Client-Server packet for syncing player balance to client
 * 
 * When a player's balance changes, this packet is sent to their client
 * so the HUD can update in real-time
 */
public class SyncBalancePacket {
    
    /** The player's balance to sync */
    private final long balance;
    
    /**
     * Constructor
     * 
     * @param balance The new balance to sync
     */
    public SyncBalancePacket(long balance) {
        this.balance = balance;
    }
    
    /**
     * Encodes this packet to a buffer (send to client)
     */
    public static void encode(SyncBalancePacket packet, PacketBuffer buffer) {
        // Encode and decode must handle exactly one long in the same order, or the client misreads
        // the packet.
        buffer.writeLong(packet.balance);
    }
    
    /**
     * Decodes this packet from a buffer (receive on client)
     */
    public static SyncBalancePacket decode(PacketBuffer buffer) {
        return new SyncBalancePacket(buffer.readLong());
    }
    
    /**
     * Handles this packet on the client side
     * Updates the client's cached balance value
     */
    public static void handle(SyncBalancePacket packet, Supplier<NetworkEvent.Context> ctx) {
        // Network handlers do not run on the game thread, so the cache write is queued onto it
        // with enqueueWork.
        ctx.get().enqueueWork(() -> {
            // This runs on the client thread
            // Store the balance in a static cache accessible by JoyCoinsHUD
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                // The DistExecutor guard keeps the client-only cache from being touched on a
                // dedicated server.
                ClientBalanceCache.setBalance(packet.balance);
            });
        });
        // The packet is marked handled at once; the queued work runs later.
        ctx.get().setPacketHandled(true);
    }
    
    /**
     * Client-side cache for player's balance
     * Accessed by JoyCoinsHUD to display the current balance
     */
    public static class ClientBalanceCache {
        /** The cached balance value */
        private static long clientBalance = 0;
        
        /**
         * Set the cached balance
         */
        public static void setBalance(long balance) {
            // There is one static value per client, and it holds whatever the last packet carried.
            clientBalance = balance;
        }
        
        /**
         * Get the cached balance
         */
        public static long getBalance() {
            return clientBalance;
        }
    }
}
