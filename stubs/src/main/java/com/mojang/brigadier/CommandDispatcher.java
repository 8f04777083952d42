// Stand-in for Brigadier's CommandDispatcher: the command tree, parsing a line through it and running it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, s -> true, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        CommandContext<S> context = new CommandContext<>(source);
        CommandNode<S> node = root;
        while (reader.canRead()) {
            if (node != root) {
                if (reader.peek() != ' ') {
                    throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data");
                }
                reader.skip();
            }
            node = next(node, reader, context, source);
        }
        if (node.command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.command.run(context);
    }

    /** Literals are tried before arguments; the first argument error is reported when nothing fits. */
    private CommandNode<S> next(CommandNode<S> node, StringReader reader, CommandContext<S> context, S source)
            throws CommandSyntaxException {
        int start = reader.getCursor();
        String remaining = reader.getRemaining();
        int space = remaining.indexOf(' ');
        String word = space < 0 ? remaining : remaining.substring(0, space);
        CommandNode<S> literal = node.children.get(word);
        if (literal != null && literal.type == null && literal.requirement.test(source)) {
            reader.setCursor(start + word.length());
            return literal;
        }
        CommandSyntaxException error = null;
        // This stub takes the first argument child, in the order added, that parses and ends at a
        // space or at the end of the line, and it never backtracks to try another; real Brigadier
        // parses every usable branch and keeps the best one.
        for (CommandNode<S> child : node.children.values()) {
            if (child.type == null || !child.requirement.test(source)) {
                continue;
            }
            try {
                Object value = child.type.parse(reader);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data");
                }
                context.putArgument(child.name, value);
                return child;
            } catch (CommandSyntaxException e) {
                reader.setCursor(start);
                if (error == null) {
                    error = e;
                }
            }
        }
        if (error != null) {
            throw error;
        }
        throw new CommandSyntaxException(node == root ? "Unknown command: " + word : "Incorrect argument for command: " + word);
    }
}
