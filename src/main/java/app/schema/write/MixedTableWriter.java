package app.schema.write;

import rpc.buffer.c_2;
import rpc.buffer.d_2;

public final class MixedTableWriter extends d_2 {
    public static int endTable(c_2 bufferWriter) {
        return bufferWriter.a();
    }

    public static void addByte(c_2 bufferWriter,
            byte num) {
        bufferWriter.a(0, num, 0);
    }

    public static void addInt(c_2 bufferWriter,
            int num) {
        bufferWriter.b(1, num, 0);
    }

    public static void addOffset(c_2 bufferWriter,
            int offset) {
        bufferWriter.b(2, offset, 0);
    }

    /**
     * 3 matches slots 0 to 2: byte, int and offset.
     */
    public static void startTable(c_2 bufferWriter) {
        bufferWriter.g(3);
    }
}
