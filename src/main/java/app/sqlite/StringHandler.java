/*
 * Answers request type 2 by reading only a table name from a StringStruct payload and serializing
 * a ForeignKeyOperation for it. Unlike the pair handlers, it sends no database name.
 */
package app.sqlite;

import android.support.annotation.NonNull;
import app.schema.read.FixedStruct;
import app.schema.read.StringStruct;
import rpc.buffer.BufferWriter;

class StringHandler extends Handler2 {
    StringHandler(@NonNull Database context) {
        super(context);
    }

    @Override
    byte getType() {
        return 2;
    }

    @Override
    @NonNull
    byte[] handle(@NonNull FixedStruct packet) {
        StringStruct struct = (StringStruct) packet.getPayload(new StringStruct());
        String table = struct.getTable();

        Operation<BufferWriter, ResultPair> operation = new ForeignKeyOperation(this, table);
        return this.serialize(operation);
    }
}
