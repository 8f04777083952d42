/*
 * Registers /worldportal, which builds a PortalNPCEntity in the player's current world, copies the
 * player's coordinates and two rotation fields onto it, adds it to that world and confirms to the
 * sender. Any exception along the way becomes one error message with result 0.
 */
package com.Calnolix.serverhub.command;

import com.Calnolix.serverhub.entity.PortalNPCEntity;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;

public class WorldPortalCommand {
    
    public static void register(CommandDispatcher<CommandSource> dispatcher) {
        dispatcher.register(
            Commands.func_197057_a("worldportal")
                .requires(source -> source.func_197034_c(2)) // OP only
                .executes(WorldPortalCommand::spawnPortalNPC)
        );
    }
    
    private static int spawnPortalNPC(CommandContext<CommandSource> context) {
        CommandSource source = context.getSource();
        
        try {
            // The entity is created in the player's own world field, so it appears in whichever
            // dimension the player is in when the command runs.
            ServerPlayerEntity player = source.func_197035_h();
            
            // إنشاء PortalNPC
            PortalNPCEntity portalNPC = new PortalNPCEntity(player.field_70170_p);
            
            // وضع NPC في موقع اللاعب وباتجاهه
            portalNPC.func_70107_b(player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_());
            portalNPC.field_70177_z = player.field_70177_z;
            portalNPC.field_70759_as = player.field_70759_as;
            
            // إضافة NPC للعالم
            player.field_70170_p.func_217376_c(portalNPC);
            
            source.func_197030_a(new StringTextComponent(
                TextFormatting.GREEN + "تم إنشاء بوابة العالم بنجاح!"
            ), true);
            
            // Each successful run adds one new entity. Nothing here removes earlier ones, so
            // repeated runs from the same spot leave several entities there.
            return 1;
            
        } catch (Exception e) {
            source.func_197021_a(new StringTextComponent(
                TextFormatting.RED + "حدث خطأ أثناء إنشاء البوابة!"
            ));
            return 0;
        }
    }
}
