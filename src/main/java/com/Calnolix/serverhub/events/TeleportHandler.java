/*
 * Forwards player events to TeleportManager: each player's end of tick on the server drives
 * TeleportManager.tick, damage to a player with a pending teleport cancels it with a message, and
 * logout removes the player. Entries are looked up by the player's func_110124_au value, so the
 * hurt and logout handlers reach the same state that tick works on.
 */
package com.Calnolix.serverhub.events;

import com.Calnolix.serverhub.util.TeleportManager;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class TeleportHandler {
    
    /**
     * Filters to the END phase and server side so TeleportManager.tick runs once per player per
     * tick.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.field_70170_p.field_72995_K) return;
        if (!(event.player instanceof ServerPlayerEntity)) return;
        
        ServerPlayerEntity player = (ServerPlayerEntity) event.player;
        TeleportManager.tick(player);
    }
    
    @SubscribeEvent
    public static void onPlayerHurt(LivingHurtEvent event) {
        if (!(event.getEntityLiving() instanceof ServerPlayerEntity)) return;
        
        ServerPlayerEntity player = (ServerPlayerEntity) event.getEntityLiving();
        
        // Cancel teleport if player takes damage
        if (TeleportManager.isWaitingForTeleport(player.func_110124_au())) {
            TeleportManager.cancelTeleport(player.func_110124_au(), player, "تلقيت ضرر!");
        }
    }
    
    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayerEntity)) return;
        
        ServerPlayerEntity player = (ServerPlayerEntity) event.getPlayer();
        // Runs on every logout, whether or not isWaitingForTeleport holds for the player.
        TeleportManager.removePlayer(player.func_110124_au());
    }
}
