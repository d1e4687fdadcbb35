/*
 * Answers request type 7 by running a PackageInfoOperation and returning the table that serialize
 * builds; the packet's payload is never read.
 */
package app.sqlite;

import android.support.annotation.NonNull;
import app.schema.read.FixedStruct;
import rpc.buffer.BufferWriter;

class EmptyHandler extends Handler2 {
    EmptyHandler(@NonNull Database context) {
        super(context);
    }

    @Override
    byte getType() {
        return 7;
    }

    @Override
    @NonNull
    byte[] handle(@NonNull FixedStruct packet) {
        Operation<BufferWriter, ResultPair> operation = new PackageInfoOperation(this);
        return this.serialize(operation);
    }
}
