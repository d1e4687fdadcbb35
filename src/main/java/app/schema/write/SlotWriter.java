package app.schema.write;

import rpc.buffer.c_2;
import rpc.buffer.d_2;

public final class SlotWriter extends d_2 {
    /**
     * 4 pairs with slot 0 (4 + 2 × 0), the only field.
     */
    public static int endTable(c_2 bufferWriter) {
        int offset = bufferWriter.a();
        bufferWriter.b(offset, 4);
        return offset;
    }

    public static void addFirstOffset(c_2 bufferWriter,
            int offset) {
        bufferWriter.b(0, offset, 0);
    }

    /**
     * 1 matches slot 0 used by addFirstOffset.
     */
    public static void startTable(c_2 bufferWriter) {
        bufferWriter.g(1);
    }
}
