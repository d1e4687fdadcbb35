package app.schema.write;

import rpc.buffer.c_2;
import rpc.buffer.d_2;

public final class RootWriter extends d_2 {
    // A non-zero value stops the vector-building loops.
    public static int guard;

    public static int createRoot(c_2 bufferWriter,
        int firstOffset, int secondOffset) {
        // Opens two slots directly, as startTable does in the other writers. The second offset is
        // added before the first, and endTable then passes positions 4 and 6 to b and returns the
        // record's offset.
        bufferWriter.g(2);
        addSecondOffset(bufferWriter, secondOffset);
        addFirstOffset(bufferWriter, firstOffset);
        return endTable(bufferWriter);
    }

    public static int endTable(c_2 bufferWriter) {
        int offset = bufferWriter.a();
        bufferWriter.b(offset, 4);
        bufferWriter.b(offset, 6);
        return offset;
    }

    public static void addFirstOffset(c_2 bufferWriter,
            int i) {
        bufferWriter.b(0, i, 0);
    }

    public static void addSecondOffset(c_2 bufferWriter,
            int offset) {
        bufferWriter.b(1, offset, 0);
    }
}
