/*
 * Supplies ByteBuffers of a requested capacity, leaving byte order and backing storage to each
 * implementation.
 */
package rpc.buffer;

import java.nio.ByteBuffer;

public interface BufferAllocator {
    ByteBuffer allocate(int capacity);
}
