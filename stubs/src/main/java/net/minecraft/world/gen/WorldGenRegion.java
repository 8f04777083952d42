// Stand-in for Minecraft's WorldGenRegion; the host passes none.
package net.minecraft.world.gen;

public class WorldGenRegion {
}
