/*
 * Reads a length and single bytes from the vector in slot 4 of a record. Byte index 3 reads three
 * bytes past e(offset), because each element is one byte wide. A zero slot result gives 0, and a
 * set FixedStruct.guard returns the raw slot value.
 */
package app.schema.read;

import rpc.buffer.d_2;

public final class ByteVectorTable extends d_2 {
    public int getCount() {
        int offset = a(4);
        return FixedStruct.guard ? offset : offset != 0
                ? d(offset) : 0;
    }

    public byte getByteAt(int index) {
        int offset = a(4);
        return (byte) (FixedStruct.guard ? offset : offset != 0
                ? b.get(e(offset) + index * 1) : 0);
    }
}
