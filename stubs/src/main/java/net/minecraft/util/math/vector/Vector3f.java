// Stand-in for Minecraft's Vector3f: the Y axis and rotations about it.
package net.minecraft.util.math.vector;

public class Vector3f {
    public static final Vector3f field_229181_d_ = new Vector3f();

    public Quaternion func_229187_a_(float degrees) {
        return new Quaternion();
    }
}
