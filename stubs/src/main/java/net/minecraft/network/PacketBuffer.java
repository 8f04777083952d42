// Stand-in for Minecraft's PacketBuffer: the bytes of one packet, written then read back.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class PacketBuffer {
    private final ByteBuffer buffer = ByteBuffer.allocate(1024);

    public PacketBuffer writeLong(long value) {
        buffer.putLong(value);
        return this;
    }

    public long readLong() {
        return buffer.getLong();
    }

    public PacketBuffer writeInt(int value) {
        buffer.putInt(value);
        return this;
    }

    public int readInt() {
        return buffer.getInt();
    }

    /** Switches from writing to reading. */
    public void flip() {
        buffer.flip();
    }
}
