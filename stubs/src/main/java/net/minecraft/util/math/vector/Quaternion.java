// Stand-in for Minecraft's Quaternion: a rotation; the host applies none.
package net.minecraft.util.math.vector;

public class Quaternion {
}
