package app.schema.write;

import rpc.buffer.c_2;
import rpc.buffer.d_2;

public final class BoolScalarWriter extends d_2 {
    public static int endTable(c_2 bufferWriter) {
        return bufferWriter.a();
    }

    public static void addBool(c_2 bufferWriter,
            boolean bool) {
        bufferWriter.a(0, bool, false);
    }

    /**
     * 1 matches slot 0, the bool field.
     */
    public static void startTable(c_2 bufferWriter) {
        bufferWriter.g(1);
    }
}
