/*
 * Fetches the name/value pairs for one database and writes them as a vector of two-string entries
 * under a root table tagged 2. For each pair, both strings are written first, and
 * RootWriter.createRoot builds the entry from their offsets. An empty result gives an empty
 * vector.
 */
package app.sqlite;

import app.schema.write.IntVectorTableWriter;
import app.schema.write.RootWriter;
import java.util.List;
import rpc.buffer.BufferWriter;

class NamePairListOperation implements Operation<BufferWriter, ResultPair> {
	final StringHandler owner;
	final String database;

	NamePairListOperation(StringHandler owner,
	                      String database) {
		this.owner = owner;
		this.database = database;
	}

	@Override
	public ResultPair apply(BufferWriter request) {
		final List<NamePair> keys = owner.database.queryNamePairs(database);

		final int keyCount = keys.size();
		final int[] entryOffsets = new int[keyCount];

		for (int i = 0; i < keyCount; i++) {
			NamePair key = keys.get(i);
			int name = request.createString(key.name);
			int value = request.createString(key.value);
			entryOffsets[i] = RootWriter.createRoot(request, name, value);
		}
		// Entry offsets keep the order in which queryNamePairs returned the pairs.
		final int entryVec = IntVectorTableWriter.createIntVector(request, entryOffsets);

		IntVectorTableWriter.startTable(request);
		IntVectorTableWriter.addFirstOffset(request, entryVec);
		final int root = IntVectorTableWriter.endTable(request);
		return new ResultPair((byte) 2, root);
	}
}
