package app.schema.write;

import rpc.buffer.c_2;
import rpc.buffer.d_2;

public final class ScalarWriter extends d_2 {
    public static int endTable(c_2 bufferWriter) {
        return bufferWriter.a();
    }

    public static void addInt(c_2 bufferWriter, int num) {
        bufferWriter.a(0, num, 0);
    }

    /**
     * 1 matches slot 0, the single int field.
     */
    public static void startTable(c_2 bufferWriter) {
        bufferWriter.g(1);
    }
}
