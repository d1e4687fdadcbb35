/*
 * Answers request type 4 by reading database and table names from a SecondPairStruct payload and
 * serializing a SelectRowsOperation over them. It mirrors PairHandler, differing only in the
 * payload class and the operation.
 */
package app.sqlite;

import android.support.annotation.NonNull;
import app.schema.read.FixedStruct;
import app.schema.read.SecondPairStruct;
import rpc.buffer.BufferWriter;

class SecondPairHandler extends Handler2 {
    SecondPairHandler(@NonNull Database context) {
        super(context);
    }

    @Override
    byte getType() {
        return 4;
    }

    @Override
    @NonNull
    byte[] handle(@NonNull FixedStruct packet) {
        SecondPairStruct struct = (SecondPairStruct) packet.getPayload(new SecondPairStruct());
        String database = struct.getDatabase();
        String table = struct.getTable();

        Operation<BufferWriter, ResultPair> operation = new SelectRowsOperation(this, database, table);
        return this.serialize(operation);
    }
}
