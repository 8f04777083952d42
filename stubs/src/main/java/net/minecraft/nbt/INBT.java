// Stand-in for Minecraft's INBT: an NBT tag.
package net.minecraft.nbt;

import java.io.Serializable;

public interface INBT extends Serializable {
}
