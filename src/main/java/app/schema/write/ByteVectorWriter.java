package app.schema.write;

import rpc.buffer.c_2;
import rpc.buffer.d_2;

public final class ByteVectorWriter extends d_2 {
    public static int endTable(c_2 bufferWriter) {
        int offset = bufferWriter.a();
        bufferWriter.b(offset, 4);
        return offset;
    }

    public static int createByteVector(c_2 bufferWriter,
            byte[] bytes) {
        int k = RootWriter.guard;
        // The 1s match the one-byte element width. The loop writes elements last to first, so {7,
        // 8, 9} goes in as 9, 8, 7. If RootWriter.guard is non-zero on entry, no element is
        // written.
        bufferWriter.c(1, bytes.length, 1);
        int i = bytes.length - 1;
        while (i >= 0 && k == 0) {
            bufferWriter.a(bytes[i]);
            i--;
            if (k != 0)
                break;
        }
        return bufferWriter.b();
    }

    public static void addFirstOffset(c_2 bufferWriter,
            int offset) {
        bufferWriter.b(0, offset, 0);
    }

    public static void startTable(c_2 bufferWriter) {
        bufferWriter.g(1);
    }
}
