/*
 * Registers the /joycoins command tree and turns each subcommand into calls on the shared
 * EconomyManager, which EconomyProvider always resolves from the Overworld's saved data, so the
 * dimension a target stands in never changes which balances are read or written. Each handler
 * reads its arguments, changes or reads the balance, and then builds colored chat messages for the
 * command source and, for changes, for the affected player. Balance changes go through the
 * PlayerEntity overloads of EconomyManager, which also push the new value to that player's client
 * for the HUD. Handlers return 1 on success and 0 when a take is refused.
 */
package com.Calnolix.serverhub.economy;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.LongArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.command.arguments.EntityArgument;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;

/**
 * Commands for managing Joy Coins
 * Admin commands:
 * - /joycoins give <player> <amount> - Give coins to a player
 * - /joycoins take <player> <amount> - Remove coins from a player
 * - /joycoins set <player> <amount> - Set a player's balance
 * - /joycoins balance [player] - Check balance
 * - /joycoins toggle - Show how to hide the HUD
 */
public class JoyCoinsCommand {
    
    /**
     * Permission level 2 is checked per node, so "toggle" and a bare "balance" are open to every
     * source, while "give", "take", "set" and "balance <player>" are hidden and refused below that
     * level.
     */
    public static void register(CommandDispatcher<CommandSource> dispatcher) {
        // The amount bounds are enforced by the parser before any handler runs: give and take need
        // at least 1, so EconomyManager's zero-or-negative rejection is never reached from here,
        // while set accepts 0 to empty an account.
        dispatcher.register(
            Commands.func_197057_a("joycoins")
                .then(Commands.func_197057_a("toggle")
                    .executes(JoyCoinsCommand::toggleHUD)
                )
                .then(Commands.func_197057_a("balance")
                    .executes(JoyCoinsCommand::checkOwnBalance)
                    .then(Commands.func_197056_a("player", EntityArgument.func_197096_c())
                        .requires(source -> source.func_197034_c(2)) // Admin only
                        .executes(JoyCoinsCommand::checkPlayerBalance)
                    )
                )
                .then(Commands.func_197057_a("give")
                    .requires(source -> source.func_197034_c(2)) // Admin only
                    .then(Commands.func_197056_a("player", EntityArgument.func_197096_c())
                        .then(Commands.func_197056_a("amount", LongArgumentType.longArg(1))
                            .executes(JoyCoinsCommand::giveCoins)
                        )
                    )
                )
                .then(Commands.func_197057_a("take")
                    .requires(source -> source.func_197034_c(2)) // Admin only
                    .then(Commands.func_197056_a("player", EntityArgument.func_197096_c())
                        .then(Commands.func_197056_a("amount", LongArgumentType.longArg(1))
                            .executes(JoyCoinsCommand::takeCoins)
                        )
                    )
                )
                .then(Commands.func_197057_a("set")
                    .requires(source -> source.func_197034_c(2)) // Admin only
                    .then(Commands.func_197056_a("player", EntityArgument.func_197096_c())
                        .then(Commands.func_197056_a("amount", LongArgumentType.longArg(0))
                            .executes(JoyCoinsCommand::setCoins)
                        )
                    )
                )
        );
    }
    
    /**
     * /joycoins toggle - Tells the player how to hide the HUD
     */
    private static int toggleHUD(CommandContext<CommandSource> context) throws CommandSyntaxException {
        // Only players may run this
        context.getSource().func_197035_h();
        
        // The HUD is client-side, so just send the player a hint
        context.getSource().func_197030_a(
            new StringTextComponent("⚙ استخدم ")
                .func_240699_a_(TextFormatting.GRAY)
                .func_230529_a_(new StringTextComponent("F3 + H")
                    .func_240699_a_(TextFormatting.YELLOW))
                .func_230529_a_(new StringTextComponent(" لتبديل HUD (سيتم تفعيله قريباً)")
                    .func_240699_a_(TextFormatting.GRAY)),
            false
        );
        
        // The command reports success even though it only sends a hint and changes no state.
        return 1;
    }
    
    /**
     * /joycoins give <player> <amount> - Give coins to a player
     */
    private static int giveCoins(CommandContext<CommandSource> context) throws CommandSyntaxException {
        // The argument was declared as a single-player selector, so this yields exactly one player
        // or throws a syntax error that Brigadier reports to the sender.
        ServerPlayerEntity target = EntityArgument.func_197089_d(context, "player");
        // Always 1 or more because of the longArg(1) bound.
        long amount = LongArgumentType.getLong(context, "amount");
        
        // Any world works here because the provider redirects to the Overworld's storage.
        EconomyManager economy = EconomyProvider.get(target.func_71121_q());
        // The boolean result is not checked; with amount at least 1 addBalance always succeeds,
        // and the PlayerEntity overload also syncs the target's client HUD.
        economy.addBalance(target, amount);
        
        // The balance is read back instead of computed as old plus amount because addBalance caps
        // on overflow: with a balance of Long.MAX_VALUE - 5, giving 10 stores Long.MAX_VALUE,
        // which is what this shows.
        long newBalance = economy.getBalance(target);
        
        // Success message to admin
        context.getSource().func_197030_a(
            new StringTextComponent("✓ أعطيت ")
                .func_240699_a_(TextFormatting.GREEN)
                .func_230529_a_(new StringTextComponent(target.func_200200_C_().getString())
                    .func_240699_a_(TextFormatting.YELLOW))
                .func_230529_a_(new StringTextComponent(" مبلغ ")
                    .func_240699_a_(TextFormatting.GREEN))
                .func_230529_a_(new StringTextComponent(EconomyManager.formatBalance(amount) + " Joy Coins")
                    .func_240699_a_(TextFormatting.GOLD))
                .func_230529_a_(new StringTextComponent("\n💰 الرصيد الجديد: ")
                    .func_240699_a_(TextFormatting.GREEN))
                .func_230529_a_(new StringTextComponent(EconomyManager.formatBalance(newBalance))
                    .func_240699_a_(TextFormatting.GOLD)),
            false
        );
        
        // Notification to player
        target.func_145747_a(
            new StringTextComponent("✓ استلمت ")
                .func_240699_a_(TextFormatting.GREEN)
                .func_230529_a_(new StringTextComponent(EconomyManager.formatBalance(amount) + " Joy Coins")
                    .func_240699_a_(TextFormatting.GOLD))
                .func_230529_a_(new StringTextComponent("!\n💰 رصيدك الآن: ")
                    .func_240699_a_(TextFormatting.GREEN))
                .func_230529_a_(new StringTextComponent(EconomyManager.formatBalance(newBalance))
                    .func_240699_a_(TextFormatting.GOLD)),
            target.func_110124_au()
        );
        
        // Reached on every successful give, since no branch above can fail without throwing.
        return 1;
    }
    
    /**
     * /joycoins take <player> <amount> - Remove coins from a player
     */
    private static int takeCoins(CommandContext<CommandSource> context) throws CommandSyntaxException {
        // Same single-player resolution as in giveCoins.
        ServerPlayerEntity target = EntityArgument.func_197089_d(context, "player");
        // At least 1, so removal fails only for insufficient funds.
        long amount = LongArgumentType.getLong(context, "amount");
        
        // Same Overworld-backed manager that give and set write to.
        EconomyManager economy = EconomyProvider.get(target.func_71121_q());
        // Captured before the removal so the failure message can show what the player actually
        // holds.
        long currentBalance = economy.getBalance(target);
        
        // removeBalance leaves the balance untouched and returns false when it is below the
        // amount; for example a balance of 50 with a take of 80 fails, reports 50, and sends no
        // client sync.
        if (!economy.removeBalance(target, amount)) {
            // Insufficient funds
            context.getSource().func_197021_a(
                new StringTextComponent("✗ ")
                    .func_240699_a_(TextFormatting.RED)
                    .func_230529_a_(new StringTextComponent(target.func_200200_C_().getString())
                        .func_240699_a_(TextFormatting.YELLOW))
                    .func_230529_a_(new StringTextComponent(" لا يملك ما يكفي من الفلوس!")
                        .func_240699_a_(TextFormatting.RED))
                    .func_230529_a_(new StringTextComponent("\n💰 رصيده الحالي: ")
                        .func_240699_a_(TextFormatting.GRAY))
                    .func_230529_a_(new StringTextComponent(EconomyManager.formatBalance(currentBalance))
                        .func_240699_a_(TextFormatting.GOLD))
            );
            // Zero rather than 1 tells the dispatcher the command did nothing; the target receives
            // no message on this path.
            return 0;
        }
        
        // Read after removal, so it equals currentBalance minus amount.
        long newBalance = economy.getBalance(target);
        
        // Success message to admin
        context.getSource().func_197030_a(
            new StringTextComponent("✓ سحبت ")
                .func_240699_a_(TextFormatting.GREEN)
                .func_230529_a_(new StringTextComponent(EconomyManager.formatBalance(amount) + " Joy Coins")
                    .func_240699_a_(TextFormatting.GOLD))
                .func_230529_a_(new StringTextComponent(" من ")
                    .func_240699_a_(TextFormatting.GREEN))
                .func_230529_a_(new StringTextComponent(target.func_200200_C_().getString())
                    .func_240699_a_(TextFormatting.YELLOW))
                .func_230529_a_(new StringTextComponent("\n💰 الرصيد الجديد: ")
                    .func_240699_a_(TextFormatting.GREEN))
                .func_230529_a_(new StringTextComponent(EconomyManager.formatBalance(newBalance))
                    .func_240699_a_(TextFormatting.GOLD)),
            false
        );
        
        // Notification to player
        target.func_145747_a(
            new StringTextComponent("✗ خُصم منك ")
                .func_240699_a_(TextFormatting.RED)
                .func_230529_a_(new StringTextComponent(EconomyManager.formatBalance(amount) + " Joy Coins")
                    .func_240699_a_(TextFormatting.GOLD))
                .func_230529_a_(new StringTextComponent("\n💰 رصيدك الآن: ")
                    .func_240699_a_(TextFormatting.GRAY))
                .func_230529_a_(new StringTextComponent(EconomyManager.formatBalance(newBalance))
                    .func_240699_a_(TextFormatting.GOLD)),
            target.func_110124_au()
        );
        
        // Success path only; the refused case returned 0 above.
        return 1;
    }
    
    /**
     * /joycoins set <player> <amount> - Set a player's balance
     */
    private static int setCoins(CommandContext<CommandSource> context) throws CommandSyntaxException {
        // Same single-player resolution as the other admin handlers.
        ServerPlayerEntity target = EntityArgument.func_197089_d(context, "player");
        // May be 0 here, unlike give and take.
        long amount = LongArgumentType.getLong(context, "amount");
        
        // Writes go to the Overworld's manager, so the new balance applies in every dimension.
        EconomyManager economy = EconomyProvider.get(target.func_71121_q());
        // setBalance clamps negatives to zero, but the parser already guarantees 0 or more, so the
        // stored value equals amount and the messages below can print amount directly; the
        // PlayerEntity overload also syncs the client.
        economy.setBalance(target, amount);
        
        // Success message to admin
        context.getSource().func_197030_a(
            new StringTextComponent("✓ تم تعيين رصيد ")
                .func_240699_a_(TextFormatting.GREEN)
                .func_230529_a_(new StringTextComponent(target.func_200200_C_().getString())
                    .func_240699_a_(TextFormatting.YELLOW))
                .func_230529_a_(new StringTextComponent(" إلى ")
                    .func_240699_a_(TextFormatting.GREEN))
                .func_230529_a_(new StringTextComponent(EconomyManager.formatBalance(amount) + " Joy Coins")
                    .func_240699_a_(TextFormatting.GOLD)),
            false
        );
        
        // Notification to player
        target.func_145747_a(
            new StringTextComponent("💰 تم تعيين رصيدك إلى: ")
                .func_240699_a_(TextFormatting.GREEN)
                .func_230529_a_(new StringTextComponent(EconomyManager.formatBalance(amount))
                    .func_240699_a_(TextFormatting.GOLD)),
            target.func_110124_au()
        );
        
        // Setting never fails, so this always reports success.
        return 1;
    }
    
    /**
     * /joycoins balance - Check own balance
     */
    private static int checkOwnBalance(CommandContext<CommandSource> context) throws CommandSyntaxException {
        // Throws a CommandSyntaxException when the source is not a player, such as the server
        // console, so those sources get an error instead of a balance.
        ServerPlayerEntity player = context.getSource().func_197035_h();
        // The player's current world only serves to reach the server and its Overworld.
        EconomyManager economy = EconomyProvider.get(player.func_71121_q());
        // An account that was never written reads as 0, so new players see a zero balance rather
        // than an error.
        long balance = economy.getBalance(player);
        
        // Only the caller sees this message, since reading a balance changes nothing and needs no
        // client sync.
        context.getSource().func_197030_a(
            new StringTextComponent("💰 رصيدك: ")
                .func_240699_a_(TextFormatting.GREEN)
                .func_230529_a_(new StringTextComponent(EconomyManager.formatBalance(balance) + " Joy Coins")
                    .func_240699_a_(TextFormatting.GOLD)),
            false
        );
        
        // A read cannot fail once the source resolved to a player.
        return 1;
    }
    
    /**
     * /joycoins balance <player> - Check a player's balance (admin only)
     */
    private static int checkPlayerBalance(CommandContext<CommandSource> context) throws CommandSyntaxException {
        // Reached only at permission level 2 because of the requires on the player node.
        ServerPlayerEntity target = EntityArgument.func_197089_d(context, "player");
        // Resolved through the target's world, which leads to the same Overworld data as every
        // other subcommand.
        EconomyManager economy = EconomyProvider.get(target.func_71121_q());
        // Read-only, so the target's client is not synced and the target is not notified.
        long balance = economy.getBalance(target);
        
        // Unlike checkOwnBalance, the target's name is included so the admin can tell whose
        // balance is shown.
        context.getSource().func_197030_a(
            new StringTextComponent("💰 رصيد ")
                .func_240699_a_(TextFormatting.GREEN)
                .func_230529_a_(new StringTextComponent(target.func_200200_C_().getString())
                    .func_240699_a_(TextFormatting.YELLOW))
                .func_230529_a_(new StringTextComponent(": ")
                    .func_240699_a_(TextFormatting.GREEN))
                .func_230529_a_(new StringTextComponent(EconomyManager.formatBalance(balance) + " Joy Coins")
                    .func_240699_a_(TextFormatting.GOLD)),
            false
        );
        
        // Always 1, since the only failure, an unresolved target, throws before this point.
        return 1;
    }
}
