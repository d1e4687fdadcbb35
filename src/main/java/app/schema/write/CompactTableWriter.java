package app.schema.write;

import rpc.buffer.c_2;
import rpc.buffer.d_2;

public final class CompactTableWriter extends d_2 {
    /**
     * 6 pairs with slot 1 (4 + 2 × 1), the only offset field.
     */
    public static int endTable(c_2 bufferWriter) {
        int offset = bufferWriter.a();
        bufferWriter.b(offset, 6);
        return offset;
    }

    public static void addByte(c_2 bufferWriter,
            byte num) {
        bufferWriter.a(0, num, 0);
    }

    public static void addInt(c_2 bufferWriter,
            int num) {
        bufferWriter.a(2, num, 0);
    }

    public static void addOffset(c_2 bufferWriter,
            int offset) {
        bufferWriter.b(1, offset, 0);
    }

    /**
     * 3 matches slots 0 to 2 used by the add methods.
     */
    public static void startTable(c_2 bufferWriter) {
        bufferWriter.g(3);
    }
}
