// Stand-in for Minecraft's FriendlyByteBuf: the bytes a packet is written to and read back from.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class FriendlyByteBuf {
    private final ByteBuffer bytes = ByteBuffer.allocate(1024);
    private int readerIndex;

    public FriendlyByteBuf writeInt(int value) {
        bytes.putInt(value);
        return this;
    }

    public int readInt() {
        int value = bytes.getInt(readerIndex);
        readerIndex += Integer.BYTES;
        return value;
    }

    public FriendlyByteBuf writeDouble(double value) {
        bytes.putDouble(value);
        return this;
    }

    public double readDouble() {
        double value = bytes.getDouble(readerIndex);
        readerIndex += Double.BYTES;
        return value;
    }
}
