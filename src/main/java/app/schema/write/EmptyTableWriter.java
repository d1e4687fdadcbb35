package app.schema.write;

import rpc.buffer.c_2;
import rpc.buffer.d_2;

public final class EmptyTableWriter extends d_2 {
    public static int endTable(c_2 bufferWriter) {
        return bufferWriter.a();
    }

    /**
     * No slots, so endTable can follow directly.
     */
    public static void startTable(c_2 bufferWriter) {
        bufferWriter.g(0);
    }
}
