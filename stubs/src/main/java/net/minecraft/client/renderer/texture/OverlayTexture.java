// Stand-in for Minecraft's OverlayTexture: the packed overlay value that tints nothing.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** u 0 in the low 16 bits, v 10 in the high ones: past the red hurt rows 0 to 7, with no white flash. */
    public static final int field_229196_a_ = 10 << 16;
}
