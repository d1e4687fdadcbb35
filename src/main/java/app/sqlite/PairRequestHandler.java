/*
 * Answers request type 5 by decoding an ObjectTable payload and passing it to an InsertOperation.
 * The operation receives the whole table, plus its name and label as the database and table names,
 * and serialize encodes the outcome.
 */
package app.sqlite;

import android.support.annotation.NonNull;
import app.schema.read.FixedStruct;
import app.schema.read.ObjectTable;
import rpc.buffer.BufferWriter;

class PairRequestHandler extends Handler2 {
    PairRequestHandler(@NonNull Database context) {
        super(context);
    }

    @Override
    byte getType() {
        return 5;
    }

    @Override
    @NonNull
    byte[] handle(@NonNull FixedStruct packet) {
        ObjectTable table = (ObjectTable) packet.getPayload(new ObjectTable());

        String database = table.getName();
        String table2 = table.getLabel();

        Operation<BufferWriter, ResultPair> operation = new InsertOperation(this, table, database, table2);
        return this.serialize(operation);
    }
}
