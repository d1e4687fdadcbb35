/*
 * Answers request type 1 by taking one database name from a SingleStringStruct payload. It then
 * serializes the ResultPair, or the failure message, of a DatabaseExistsOperation for that name.
 */
package app.sqlite;

import android.support.annotation.NonNull;
import app.schema.read.FixedStruct;
import app.schema.read.SingleStringStruct;
import rpc.buffer.BufferWriter;

class SingleStringHandler extends Handler2 {

    SingleStringHandler(@NonNull Database context) {
        super(context);
    }

    @Override
    byte getType() {
        return 1;
    }

    @Override
    @NonNull
    byte[] handle(@NonNull FixedStruct packet) {
        SingleStringStruct struct = (SingleStringStruct) packet.getPayload(new SingleStringStruct());
        String database = struct.getDatabase();

        Operation<BufferWriter, ResultPair> operation = new DatabaseExistsOperation(this, database);
        return this.serialize(operation);
    }
}
