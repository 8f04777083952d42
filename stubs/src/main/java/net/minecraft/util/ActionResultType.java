// Stand-in for Minecraft's ActionResultType: the outcome of an interaction.
package net.minecraft.util;

public enum ActionResultType {
    SUCCESS, CONSUME, PASS, FAIL;

    public static ActionResultType func_233537_a_(boolean isClientSide) {
        return isClientSide ? SUCCESS : CONSUME;
    }
}
