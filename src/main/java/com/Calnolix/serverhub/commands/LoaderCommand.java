/*
 * Registers /loader, which walks upward from the block above the executing player until the loop's
 * block test passes or y reaches 256. It places one fixed block type at that position and sends
 * the player a framed message. Because of the height stop, the block can end up at y 256 even when
 * the test never passed.
 */
package com.Calnolix.serverhub.commands;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.block.Blocks;
import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.common.util.Constants;

/**
 * أمر يضع بلوك فوق اللاعب
 * استخدام: /loader
 */
public class LoaderCommand {

    public static void register(CommandDispatcher<CommandSource> dispatcher) {
        dispatcher.register(Commands.func_197057_a("loader")
                .requires(source -> source.func_197034_c(2)) // يتطلب صلاحيات OP
                .executes(context -> spawnKeyFruit(context.getSource())));
    }

    /**
     * يضع البلوك في أول مكان فارغ فوق اللاعب
     */
    private static int spawnKeyFruit(CommandSource source) {
        // A source whose entity is not a ServerPlayerEntity gets result 0 and no message.
        if (!(source.func_197022_f() instanceof ServerPlayerEntity)) {
            return 0;
        }

        ServerPlayerEntity player = (ServerPlayerEntity) source.func_197022_f();
        
        // البدء من البلوك الذي فوق اللاعب
        BlockPos playerPos = player.func_233580_cy_();
        // Example: a player at y 64 starts the search at y 65. If 65 fails the test and 66 passes,
        // the block goes at 66. If every position up to 255 fails, the loop moves to 256 and stops
        // there.
        BlockPos spawnPos = playerPos.func_177984_a();
        
        // البحث عن أول مكان فارغ للأعلى
        while (!player.field_70170_p.func_180495_p(spawnPos).func_196958_f() && spawnPos.func_177956_o() < 256) {
            // The search only moves straight up, one block per step. A player already at or above
            // y 255 skips the loop, so the block goes directly above them.
            spawnPos = spawnPos.func_177984_a();
        }
        
        // وضع البلوك
        player.field_70170_p.func_180501_a(spawnPos, Blocks.field_150477_bB.func_176223_P(), Constants.BlockFlags.DEFAULT);
        
        // The message goes only to this player. The block type is fixed in code and no argument
        // can change it.
        player.func_145747_a(new StringTextComponent(
            TextFormatting.GOLD + "━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━\n" +
            TextFormatting.AQUA + "✦ " + TextFormatting.YELLOW + "Key Fruit " + TextFormatting.AQUA + "✦\n" +
            TextFormatting.WHITE + "استخدم " + TextFormatting.GREEN + "الماس " + TextFormatting.WHITE + "للسبين!\n" +
            TextFormatting.GOLD + "━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━"
        ), player.func_110124_au());

        return 1;
    }
}
