// Stand-in for Minecraft's Blocks used by the mod.
package net.minecraft.block;

public class Blocks {
    public static final Block field_150350_a = new Block("air");
    public static final Block field_150357_h = new Block("bedrock");
    public static final Block field_150355_j = new Block("water");
    public static final Block field_150477_bB = new Block("ender_chest");
}
