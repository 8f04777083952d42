// Stand-in for Forge's Constants: the NBT tag type and block update flags the mod names.
package net.minecraftforge.common.util;

public class Constants {

    public static class NBT {
        public static final int TAG_COMPOUND = 10;
    }

    public static class BlockFlags {
        /** Notify neighbours and send the change to clients */
        public static final int DEFAULT = 3;
    }
}
