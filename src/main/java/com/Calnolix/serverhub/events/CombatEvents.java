/*
 * Puts players into combat through CombatManager when they are hurt or are the player source of
 * the damage, and advances CombatManager once per server tick.
 */
package com.Calnolix.serverhub.events;

import com.Calnolix.serverhub.combat.CombatManager;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "serverhub")
public class CombatEvents {
    
    @SubscribeEvent
    public static void onPlayerHurt(LivingHurtEvent event) {
        
        if (event.getEntity() instanceof ServerPlayerEntity) {
            ServerPlayerEntity player = (ServerPlayerEntity) event.getEntity();
            CombatManager.startCombat(player, event.getSource());
        }
        
       
        // Checked apart from the victim test, so a player hurting another player puts both in
        // combat, and a player who is both victim and source gets startCombat twice.
        if (event.getSource().func_76346_g() instanceof ServerPlayerEntity) {
            ServerPlayerEntity attacker = (ServerPlayerEntity) event.getSource().func_76346_g();
            CombatManager.startCombat(attacker, event.getSource());
        }
    }
    

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase passes, so tick runs once per server tick instead of once per phase.
        if (event.phase == TickEvent.Phase.END) {
            CombatManager.tick();
        }
    }
}
