package app.schema.write;

import rpc.buffer.c_2;
import rpc.buffer.d_2;

public final class FlagTableWriter extends d_2 {
    public static int endTable(c_2 bufferWriter) {
        // Positions 4 and 6 follow 4 + 2 × slot for slots 0 and 1, the two offset slots. The
        // boolean slots 2 and 3 get no such call.
        int offset = bufferWriter.a();
        bufferWriter.b(offset, 4);
        bufferWriter.b(offset, 6);
        return offset;
    }

    public static void addFirstOffset(c_2 bufferWriter,
            int offset) {
        bufferWriter.b(0, offset, 0);
    }

    public static void addFlagA(c_2 bufferWriter,
            boolean flag) {
        bufferWriter.a(2, flag, false);
    }

    public static void addFlagB(c_2 bufferWriter,
            boolean flag) {
        bufferWriter.a(3, flag, false);
    }

    public static void addSecondOffset(c_2 bufferWriter,
            int offset) {
        bufferWriter.b(1, offset, 0);
    }

    public static void startTable(c_2 bufferWriter) {
        bufferWriter.g(4);
    }
}
