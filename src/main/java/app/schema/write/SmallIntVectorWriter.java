package app.schema.write;

import rpc.buffer.c_2;
import rpc.buffer.d_2;

public final class SmallIntVectorWriter extends d_2 {
    public static int createIntVector(c_2 bufferWriter,
            int[] nums) {
        int k = RootWriter.guard;
        // The 4s match the four-byte int width. The loop writes the last element first, so {4, 5,
        // 6} goes in as 6, 5, 4. A non-zero RootWriter.guard on entry means no element is written.
        bufferWriter.c(4, nums.length, 4);
        int i = nums.length - 1;
        while (i >= 0 && k == 0) {
            bufferWriter.b(nums[i]);
            i--;
            if (k != 0)
                break;
        }
        return bufferWriter.b();
    }

    public static int endTable(c_2 bufferWriter) {
        int offset = bufferWriter.a();
        bufferWriter.b(offset, 4);
        return offset;
    }

    public static void addFirstOffset(c_2 bufferWriter,
            int offset) {
        bufferWriter.b(0, offset, 0);
    }

    public static void startTable(c_2 bufferWriter) {
        bufferWriter.g(1);
    }
}
