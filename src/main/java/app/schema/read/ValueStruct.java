package app.schema.read;

import java.nio.ByteBuffer;
import rpc.buffer.d_2;

public final class ValueStruct extends d_2 {
    public byte getFlag() {
        int offset = a(6);
        return (byte) (FixedStruct.guard ? offset : offset != 0
                ? b.get(offset + this.a) : 0);
    }

    public int getNumber() {
        int offset = a(4);
        return FixedStruct.guard ? offset : offset != 0
                ? b.getInt(offset + this.a) : 0;
    }

    public d_2 getTable(d_2 dTable) {
        // Returns the caller's object filled in, or null when slot 8 is missing, so the argument
        // itself is never a safe fallback.
        int offset = a(8);
        if (offset != 0)
            a(dTable, offset);
        else
            dTable = null;
        return dTable;
    }

    public ValueStruct reset(int index,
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
