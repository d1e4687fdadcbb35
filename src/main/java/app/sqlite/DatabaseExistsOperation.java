/*
 * Reports whether a database with exactly the requested name is in the app's database list,
 * written as a single boolean in a table tagged 1. The comparison is case-sensitive and stops at
 * the first match, and an empty list gives false.
 */
package app.sqlite;

import app.schema.write.BoolScalarWriter;
import java.util.concurrent.atomic.AtomicBoolean;
import rpc.buffer.BufferWriter;

class DatabaseExistsOperation implements Operation<BufferWriter, ResultPair> {
	final SingleStringHandler owner;
	final String name;

	DatabaseExistsOperation(SingleStringHandler owner,
	                        String name) {
		this.owner = owner;
		this.name = name;
	}

	@Override
	public ResultPair apply(BufferWriter request) {
		final AtomicBoolean found = new AtomicBoolean(false);
		for (String candidate : owner.database.listDatabases()) {
			if (candidate.equals(name)) {
				found.set(true);
				break;
			}
		}

		BoolScalarWriter.startTable(request);
		BoolScalarWriter.addBool(request,found.get());
		int root = BoolScalarWriter.endTable(request);
		return new ResultPair((byte) 1, root);
	}
}
