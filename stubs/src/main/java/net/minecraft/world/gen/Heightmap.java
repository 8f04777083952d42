// Stand-in for Minecraft's Heightmap.Type.
package net.minecraft.world.gen;

public class Heightmap {
    public enum Type {
        WORLD_SURFACE,
        OCEAN_FLOOR_WG,
        OCEAN_FLOOR
    }
}
