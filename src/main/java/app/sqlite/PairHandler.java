/*
 * Answers request type 3 by reading a database and table name from a PairStruct payload and
 * serializing the result of a ColumnListOperation built from those two names.
 */
package app.sqlite;

import android.support.annotation.NonNull;
import app.schema.read.FixedStruct;
import app.schema.read.PairStruct;
import rpc.buffer.BufferWriter;

class PairHandler extends Handler2 {
    PairHandler(@NonNull Database context) {
        super(context);
    }

    @Override
    byte getType() {
        return 3;
    }

    @Override
    @NonNull
    byte[] handle(@NonNull FixedStruct packet) {
        PairStruct struct = (PairStruct) packet.getPayload(new PairStruct());
        String database = struct.getDatabase();
        String table = struct.getTable();

        // Any failure inside the operation comes back as an error-message table from serialize,
        // not as an exception.
        Operation<BufferWriter, ResultPair> operation = new ColumnListOperation(this, database, table);
        return this.serialize(operation);
    }
}
