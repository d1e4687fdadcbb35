package app.schema.read;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import rpc.buffer.d_2;

public final class FixedStruct extends d_2 {
    // When set, scalar accessors return the raw field offset instead of the value.
    public static boolean guard;

    public static FixedStruct read(ByteBuffer byteBuffer) {
        return readInto(byteBuffer, new FixedStruct());
    }

    public static FixedStruct readInto(ByteBuffer byteBuffer,
            FixedStruct fixedStruct) {
        // This changes the byte order of the caller's own buffer, and the order stays
        // little-endian after the call. The int is read at the position without moving it. For
        // example, position 8 holding 12 gives a start index of 20.
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        return fixedStruct.reset(
                byteBuffer.getInt(byteBuffer.position())
                + byteBuffer.position(),
                byteBuffer);
    }

    public byte getFlag() {
        int offset = a(4);
        return (byte) (guard ? offset : offset != 0
                ? b.get(offset + this.a) : 0);
    }

    /**
     * Fills the caller's object when slot 6 is present and returns it. Otherwise it returns null,
     * so the result must be checked instead of reusing the argument.
     */
    public d_2 getTable(d_2 dTable) {
        int offset = a(6);
        if (offset != 0)
            a(dTable, offset);
        else
            dTable = null;
        return dTable;
    }

    public FixedStruct reset(int index,
            ByteBuffer byteBuffer) {
        setBuffer(index, byteBuffer);
        return this;
    }

    public void setBuffer(int index,
            ByteBuffer byteBuffer) {
        this.a = index;
        this.b = byteBuffer;
    }
}
