// Stand-in for Blaze3D's MatrixStack: push, pop and the transforms renderers apply; nothing is drawn.
package com.mojang.blaze3d.matrix;

import net.minecraft.util.math.vector.Quaternion;

public class MatrixStack {
    private int depth;

    public void func_227860_a_() {
        depth++;
    }

    public void func_227865_b_() {
        if (depth == 0) {
            throw new IllegalStateException("MatrixStack popped more than pushed");
        }
        depth--;
    }

    public void func_227861_a_(double x, double y, double z) {
    }

    public void func_227862_a_(float x, float y, float z) {
    }

    public void func_227863_a_(Quaternion rotation) {
    }
}
