/*
 * Handles /spawn for players. It refuses while CombatManager reports the player in combat, records
 * where the player stands through a PlayerLocationManager obtained from the overworld, and then
 * asks TeleportManager to start a teleport to a fixed overworld position. The location is saved
 * before the teleport is attempted, so it is kept even when startTeleport declines. Any exception
 * in the handler is caught and turned into one red error with result 0.
 */
package com.Calnolix.serverhub.command;

import com.Calnolix.serverhub.combat.CombatManager;
import com.Calnolix.serverhub.teleport.PlayerLocationManager;
import com.Calnolix.serverhub.teleport.PlayerLocationProvider;
import com.Calnolix.serverhub.util.TeleportManager;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.server.ServerWorld;

public class SpawnCommand {
    
    /**
     * Every /spawn aims at these same coordinates (x 131, y 22, z -217) in the overworld, whatever
     * dimension the player starts in.
     */
    private static final BlockPos SPAWN_POSITION = new BlockPos(131, 22, -217);
    
    public static void register(CommandDispatcher<CommandSource> dispatcher) {
        // No requires check is attached, so any source can run /spawn.
        dispatcher.register(Commands.func_197057_a("spawn")
                .executes(SpawnCommand::teleportToSpawn));
    }
    
    private static int teleportToSpawn(CommandContext<CommandSource> context) {
        CommandSource source = context.getSource();
        
        try {
            ServerPlayerEntity player = source.func_197035_h();
            
            // التحقق من Combat Mode
            if (CombatManager.isInCombat(player)) {
                // The remaining time is read only after isInCombat has returned true, and it is
                // shown as a whole number of seconds.
                int remainingSeconds = CombatManager.getRemainingTime(player);
                source.func_197021_a(new StringTextComponent(
                    TextFormatting.RED + "━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━\n" +
                    TextFormatting.DARK_RED + "⚔ " + TextFormatting.RED + "لا يمكنك استخدام هذا الأمر!\n" +
                    TextFormatting.YELLOW + "• أنت في وضع Combat\n" +
                    TextFormatting.YELLOW + "• الوقت المتبقي: " + TextFormatting.RED + remainingSeconds + " ثانية\n" +
                    TextFormatting.GRAY + "انتظر حتى ينتهي Combat أو تجنب القتال\n" +
                    TextFormatting.RED + "━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━"
                ));
                return 0;
            }
            
            ServerWorld overworld = player.field_71133_b.func_241755_D_();
            
            // حفظ الموقع الحالي قبل التليبورت
            ServerWorld currentWorld = (ServerWorld) player.field_70170_p;
            // The location store is always fetched through the overworld, even when the player
            // stands in another dimension. The current world only supplies the value saved with
            // the position.
            PlayerLocationManager locationManager = 
                PlayerLocationProvider.get(overworld);
            locationManager.savePlayerLocation(player, currentWorld.func_234923_W_());
            
            // بدء عملية التليبورت
            boolean teleportStarted = TeleportManager.startTeleport(player, overworld, SPAWN_POSITION);
            
            // A false result sends no message from this method, and the location saved above is
            // left in place.
            if (!teleportStarted) {
                return 0;
            }
            
            return 1;
            
        } catch (Exception e) {
            // One generic message covers every failure in the try block, from fetching the player
            // through starting the teleport.
            source.func_197021_a(new StringTextComponent(TextFormatting.RED + "حدث خطأ أثناء النقل!"));
            return 0;
        }
    }
}
