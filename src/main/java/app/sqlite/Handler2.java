/*
 * Base for request handlers. Each subclass reports a type byte and decodes its own payload in
 * handle. It then passes an operation to serialize, which runs it against a fresh 1024-byte writer
 * and encodes either its ResultPair or its failure message as one finished table.
 */
package app.sqlite;

import android.support.annotation.NonNull;
import app.schema.read.FixedStruct;
import app.schema.write.MixedTableWriter;
import rpc.buffer.BufferWriter;

abstract class Handler2 {
    @NonNull
    final Database context;

    Handler2(@NonNull Database context) {
        this.context = context;
    }

    abstract byte getType();

    @NonNull
    abstract byte[] handle(@NonNull FixedStruct packet);

    // Builds a table holding either the error message or the result's type and value.
    @NonNull
    byte[] serialize(@NonNull Operation<BufferWriter, ResultPair> operation) {
        BufferWriter buffer = new BufferWriter(1024);

        ResultPair pair = null;
        String exceptionMessage = null;
        try {
            pair = operation.apply(buffer);
        } catch (Throwable e) {
            // Any Throwable, errors included, becomes a message. When getMessage is null, the
            // toString text is used instead, so the error branch always has a string.
            exceptionMessage = e.getMessage() != null ? e.getMessage() : e.toString();
        }

        int exceptionOffset;
        if (exceptionMessage != null) {
            exceptionOffset = buffer.createString(exceptionMessage);
            MixedTableWriter.startTable(buffer);
            MixedTableWriter.addOffset(buffer, exceptionOffset);
        } else {
            MixedTableWriter.startTable(buffer);
            assert pair != null;
            MixedTableWriter.addByte(buffer, pair.type);
            MixedTableWriter.addInt(buffer, pair.value);
        }
        // Both branches end and finish a table in the same buffer, so a failing operation still
        // yields a reply array instead of propagating an exception.
        int result = MixedTableWriter.endTable(buffer);
        buffer.finish(result);

        return buffer.sizedByteArray();
    }
}
