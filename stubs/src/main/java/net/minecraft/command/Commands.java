// Stand-in for Minecraft's Commands: the dispatcher with vanilla /give and /summon, and running a line.
package net.minecraft.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.command.arguments.EntityArgument;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.registries.ForgeRegistries;

public class Commands {
    private static final ArgumentType<ResourceLocation> ID = reader -> {
        String rest = reader.getRemaining();
        String id = rest.indexOf(' ') < 0 ? rest : rest.substring(0, rest.indexOf(' '));
        reader.setCursor(reader.getCursor() + id.length());
        return new ResourceLocation(id);
    };
    private static final ArgumentType<Double> COORDINATE = StringReader::readDouble;
    /**
     * Any int parses here, zero and negatives too; vanilla /give requires at least 1.
     */
    private static final ArgumentType<Integer> COUNT = StringReader::readInt;

    private final CommandDispatcher<CommandSource> dispatcher = new CommandDispatcher<>();

    public Commands() {
        dispatcher.register(func_197057_a("give").requires(source -> source.func_197034_c(2))
                .then(func_197056_a("targets", EntityArgument.func_197096_c())
                        .then(func_197056_a("item", ID)
                                .executes(context -> give(context, 1))
                                .then(func_197056_a("count", COUNT)
                                        .executes(context -> give(context, context.getArgument("count", Integer.class)))))));
        dispatcher.register(func_197057_a("summon").requires(source -> source.func_197034_c(2))
                .then(func_197056_a("entity", ID)
                        .then(func_197056_a("x", COORDINATE).then(func_197056_a("y", COORDINATE).then(func_197056_a("z", COORDINATE)
                                .executes(Commands::summon))))));
    }

    public static LiteralArgumentBuilder<CommandSource> func_197057_a(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSource, T> func_197056_a(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<CommandSource> getDispatcher() {
        return dispatcher;
    }

    /** Runs a command line; a syntax error is told to the source instead of thrown. */
    public int handleCommand(CommandSource source, String command) {
        try {
            return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            source.func_197021_a(new StringTextComponent(e.getMessage()));
            return 0;
        }
    }

    private static int give(CommandContext<CommandSource> context, int count) throws CommandSyntaxException {
        ServerPlayerEntity target = EntityArgument.func_197089_d(context, "targets");
        ResourceLocation id = context.getArgument("item", ResourceLocation.class);
        Item item = ForgeRegistries.ITEMS.getValue(id);
        if (item == null) {
            throw new CommandSyntaxException("Unknown item '" + id + "'");
        }
        // One stack of the full count is added; Minecraft splits it into max-size stacks and drops
        // what does not fit.
        target.field_71071_by.func_70441_a(new ItemStack(item, count));
        context.getSource().func_197030_a(new StringTextComponent("Gave " + count + " [" + item.getName() + "] to "
                + target.func_200200_C_().getString()), true);
        return count;
    }

    private static int summon(CommandContext<CommandSource> context) throws CommandSyntaxException {
        ResourceLocation id = context.getArgument("entity", ResourceLocation.class);
        EntityType<?> type = ForgeRegistries.ENTITIES.getValue(id);
        Entity entity = type == null ? null : type.func_200721_a(context.getSource().func_197023_e());
        if (entity == null) {
            throw new CommandSyntaxException("Unable to summon entity '" + id + "'");
        }
        entity.func_70107_b(context.getArgument("x", Double.class), context.getArgument("y", Double.class),
                context.getArgument("z", Double.class));
        // Unlike vanilla, a mob is not given its initial spawn setup before being added.
        if (!context.getSource().func_197023_e().func_217376_c(entity)) {
            throw new CommandSyntaxException("Unable to summon entity: its chunk is not loaded");
        }
        context.getSource().func_197030_a(new StringTextComponent("Summoned new " + id + " (id " + entity.getEntityId() + ")"), true);
        return 1;
    }
}
