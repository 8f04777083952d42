// Stand-in for Blaze3D's RenderSystem: the GL state calls the mod makes, without a GL context.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void color4f(float red, float green, float blue, float alpha) {
    }

    public static void pushMatrix() {
    }

    public static void popMatrix() {
    }

    public static void translatef(float x, float y, float z) {
    }

    public static void scalef(float x, float y, float z) {
    }
}
