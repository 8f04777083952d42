// Stand-in for Minecraft's FontRenderer: prints each text drawn, with its place, without formatting codes.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

public class FontRenderer {
    public int func_78256_a(String text) {
        return 6 * text.replaceAll("\u00a7.", "").length();
    }

    public int func_238405_a_(MatrixStack matrixStack, String text, float x, float y, int color) {
        return func_238421_b_(matrixStack, text, x, y, color);
    }

    public int func_238421_b_(MatrixStack matrixStack, String text, float x, float y, int color) {
        System.out.println("[draw] " + text.replaceAll("\u00a7.", "") + " at " + (int) x + "," + (int) y);
        return (int) x + func_78256_a(text);
    }
}
