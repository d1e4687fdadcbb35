package app.schema.read;

import rpc.buffer.d_2;

public final class ObjectTable extends d_2 {
    /**
     * Allocates a new ValueStruct on each call. loadEntry lets the caller reuse one object
     * instead.
     */
    public ValueStruct getEntry(int index) {
        return loadEntry(new ValueStruct(), index);
    }

    public String getLabel() {
        int offset = a(6);
        return offset != 0
                ? c(offset + this.a) : null;
    }

    public String getName() {
        int offset = a(4);
        return offset != 0
                ? c(offset + this.a) : null;
    }

    public ValueStruct loadEntry(ValueStruct valueStruct,
            int index) {
        // Entries are four bytes apart, so index 2 reads at e(offset) + 8, and the entry shares
        // this record's buffer. Returns null when slot 8 is missing.
        int offset = a(8);
        return offset != 0
                ? valueStruct.reset(b(e(offset)
                        + index * 4), this.b) : null;
    }

    public int getVersion() {
        int offset = a(8);
        return FixedStruct.guard ? offset : offset != 0
                ? d(offset) : 0;
    }
}
