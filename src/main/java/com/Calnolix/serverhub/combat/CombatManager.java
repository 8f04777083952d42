/*
 * Tracks a per-player combat tag on the server, keyed by the player's UUID. Taking damage starts
 * or refreshes an 800-tick countdown. A regular tick call counts every tag down, sends periodic
 * action-bar reminders, and removes expired tags with an end notice. Other code can ask whether a
 * player is tagged, read the seconds left, or drop a tag silently. The countdown only moves inside
 * tick(), so the 40-second length holds only if tick() is called once per server tick.
 */
package com.Calnolix.serverhub.combat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;

public class CombatManager {
    /**
     * Shared static map with one entry per tagged player. The mere presence of an entry is what
     * isInCombat reports.
     */
    private static final Map<UUID, CombatData> combatPlayers = new HashMap<>();
    private static final int COMBAT_DURATION = 800; // 40 seconds in ticks (20 ticks = 1 second)
    
    public static void startCombat(ServerPlayerEntity player, DamageSource source) {
        // Don't trigger combat on fall damage
        if (source == DamageSource.field_76379_h) {
            return; // Fall damage
        }
        
        UUID playerId = player.func_110124_au();
        
        // Hitting a player who is already tagged only restores the full 800 ticks and shows the
        // short action-bar notice. The longer chat message is sent only when a tag is first
        // created.
        if (combatPlayers.containsKey(playerId)) {
            // Reset timer if already in combat
            CombatData data = combatPlayers.get(playerId);
            data.resetTimer();
            
            player.func_146105_b(
                new StringTextComponent(TextFormatting.RED + "⚔ Combat Tag! " + 
                    TextFormatting.YELLOW + "40 ثانية متبقية"),
                true
            );
        } else {
            // Start new combat
            combatPlayers.put(playerId, new CombatData(player));
            player.func_146105_b(
                new StringTextComponent(TextFormatting.RED + "⚔ دخلت في Combat! " + 
                    TextFormatting.YELLOW + "لا تقطع الاتصال أو تنتقل!"),
                true
            );
            
            // Send to chat
            player.func_145747_a(
                new StringTextComponent(
                    TextFormatting.RED + "━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━\n" +
                    TextFormatting.GOLD + "⚔ " + TextFormatting.RED + "Combat Mode" + 
                    TextFormatting.GOLD + " ⚔\n" +
                    TextFormatting.YELLOW + "• لا يمكنك استخدام /spawn\n" +
                    TextFormatting.YELLOW + "• لا يمكنك قطع الاتصال\n" +
                    TextFormatting.YELLOW + "• المدة: 40 ثانية\n" +
                    TextFormatting.RED + "━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━"
                ),
                player.func_110124_au()
            );
        }
    }
    
    public static void tick() {
        // removeIf lets expired entries be dropped while iterating without a
        // ConcurrentModificationException; returning true from the lambda removes the entry.
        combatPlayers.entrySet().removeIf(entry -> {
            CombatData data = entry.getValue();
            // The decrement happens before the checks, so a fresh 800-tick tag reaches 0 and is
            // removed on the 800th call.
            data.tick();
            
            if (data.isExpired()) {
                ServerPlayerEntity player = data.getPlayer();
                if (player != null) {
                    player.func_146105_b(
                        new StringTextComponent(TextFormatting.GREEN + "✓ Combat انتهى! يمكنك التنقل الآن"),
                        true
                    );
                    
                    player.func_145747_a(
                        new StringTextComponent(
                            TextFormatting.GREEN + "━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━\n" +
                            TextFormatting.GOLD + "✓ " + TextFormatting.GREEN + "Combat Mode Ended" + 
                            TextFormatting.GOLD + " ✓\n" +
                            TextFormatting.AQUA + "• يمكنك الآن استخدام /spawn\n" +
                            TextFormatting.AQUA + "• يمكنك قطع الاتصال بأمان\n" +
                            TextFormatting.GREEN + "━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━"
                        ),
                        player.func_110124_au()
                    );
                }
                return true;
            }
            
            // Update action bar every 10 seconds
            if (data.getTicks() % 200 == 0) {
                ServerPlayerEntity player = data.getPlayer();
                if (player != null) {
                    int secondsLeft = data.getTicks() / 20;
                    player.func_146105_b(
                        new StringTextComponent(TextFormatting.YELLOW + "⚔ Combat: " + 
                            TextFormatting.RED + secondsLeft + " ثانية"),
                        true
                    );
                }
            }
            
            return false;
        });
    }
    
    public static boolean isInCombat(ServerPlayerEntity player) {
        return combatPlayers.containsKey(player.func_110124_au());
    }
    
    public static int getRemainingTime(ServerPlayerEntity player) {
        CombatData data = combatPlayers.get(player.func_110124_au());
        // Integer division rounds down, so 799 ticks gives 39 seconds; an untagged player gets 0.
        return data != null ? data.getTicks() / 20 : 0;
    }
    
    public static void removeCombat(ServerPlayerEntity player) {
        // Drops the tag without any end message; removing a player who has no tag does nothing.
        combatPlayers.remove(player.func_110124_au());
    }
    
    private static class CombatData {
        private final ServerPlayerEntity player;
        private int ticksRemaining;
        
        public CombatData(ServerPlayerEntity player) {
            this.player = player;
            this.ticksRemaining = COMBAT_DURATION;
        }
        
        public void tick() {
            // This guard keeps the counter from going below zero, so isExpired stays true once
            // reached.
            if (ticksRemaining > 0) {
                ticksRemaining--;
            }
        }
        
        /**
         * Resetting keeps the player reference stored when the tag was first created.
         */
        public void resetTimer() {
            this.ticksRemaining = COMBAT_DURATION;
        }
        
        public boolean isExpired() {
            return ticksRemaining <= 0;
        }
        
        public int getTicks() {
            return ticksRemaining;
        }
        
        public ServerPlayerEntity getPlayer() {
            return player;
        }
    }
}
