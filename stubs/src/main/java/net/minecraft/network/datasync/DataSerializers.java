// Stand-in for Minecraft's DataSerializers used by the mod.
package net.minecraft.network.datasync;

/**
 * These have no read, write or copy methods, unlike Minecraft's serializers.
 */
public class DataSerializers {
    public static final IDataSerializer<Integer> field_187192_b = new IDataSerializer<Integer>() {
    };
    public static final IDataSerializer<Float> field_187193_c = new IDataSerializer<Float>() {
    };
    public static final IDataSerializer<String> field_187194_d = new IDataSerializer<String>() {
    };
    public static final IDataSerializer<Boolean> field_187198_h = new IDataSerializer<Boolean>() {
    };
}
