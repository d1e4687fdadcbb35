package app.schema.write;

import rpc.buffer.c_2;
import rpc.buffer.d_2;

public final class IntVectorWriter extends d_2 {
    public static int createIntVector(c_2 bufferWriter,
            int[] nums) {
        int k = RootWriter.guard;
        // The 4s match the four-byte int width. Elements are written last to first, so {1, 2, 3}
        // goes in as 3, 2, 1. A non-zero RootWriter.guard on entry skips every write.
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

    public static int createIntVectorCopy(c_2 bufferWriter,
            int[] nums) {
        int k = RootWriter.guard;
        // Same sequence as createIntVector: elements go in from the last index down to 0. If
        // RootWriter.guard is non-zero on entry, nothing is written.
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
        bufferWriter.b(offset, 6);
        return offset;
    }

    public static void addFirstOffset(c_2 bufferWriter,
            int offset) {
        bufferWriter.b(0, offset, 0);
    }

    public static void addSecondOffset(c_2 bufferWriter,
            int offset) {
        bufferWriter.b(1, offset, 0);
    }

    public static void startTable(c_2 bufferWriter) {
        bufferWriter.g(2);
    }
}
