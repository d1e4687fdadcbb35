/*
 * Answers request type 6 by decoding a RecordTable payload and passing it to an UpdateOperation.
 * The operation receives the whole record, plus its name and label as name and parentName, and the
 * outcome is then serialized.
 */
package app.sqlite;

import android.support.annotation.NonNull;
import app.schema.read.FixedStruct;
import app.schema.read.RecordTable;
import rpc.buffer.BufferWriter;

class ThirdPairHandler extends Handler2 {
    ThirdPairHandler(@NonNull Database context) {
        super(context);
    }

    @Override
    byte getType() {
        return 6;
    }

    @Override
    @NonNull
    byte[] handle(@NonNull FixedStruct packet) {
        RecordTable table = (RecordTable) packet.getPayload(new RecordTable());

        String name = table.getName();
        String parentName = table.getLabel();

        Operation<BufferWriter, ResultPair> operation = new UpdateOperation(this, table, name, parentName);
        return this.serialize(operation);
    }
}
