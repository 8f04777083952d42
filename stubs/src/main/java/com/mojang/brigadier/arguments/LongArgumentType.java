// Stand-in for Brigadier's LongArgumentType: a long with a lower bound.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class LongArgumentType implements ArgumentType<Long> {
    private final long minimum;

    private LongArgumentType(long minimum) {
        this.minimum = minimum;
    }

    public static LongArgumentType longArg(long min) {
        return new LongArgumentType(min);
    }

    public static long getLong(CommandContext<?> context, String name) {
        return context.getArgument(name, Long.class);
    }

    @Override
    public Long parse(StringReader reader) throws CommandSyntaxException {
        long result = reader.readLong();
        // Below the minimum this stub leaves the cursor after the number; real Brigadier resets it
        // to the start.
        if (result < minimum) {
            throw new CommandSyntaxException("Long must not be less than " + minimum + ", found " + result);
        }
        return result;
    }
}
