// Stand-in for Minecraft's StructureManager; the host places no structures and passes none.
package net.minecraft.world.gen.feature.structure;

public class StructureManager {
}
