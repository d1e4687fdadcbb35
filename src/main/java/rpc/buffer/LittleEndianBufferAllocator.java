/*
 * Allocates heap ByteBuffers set to little-endian order, replacing the big-endian order that
 * ByteBuffer.allocate gives by default.
 */
package rpc.buffer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class LittleEndianBufferAllocator implements BufferAllocator {
    @Override
    public ByteBuffer allocate(int capacity) {
        return ByteBuffer.allocate(capacity).order(ByteOrder.LITTLE_ENDIAN);
    }
}
