/*
 * Describes the host app by writing its package name and the names of all its databases, as a
 * string vector, into a table tagged 6. All strings and the vector are created before startTable,
 * because the table fields only store their offsets. With no databases the vector is simply empty.
 */
package app.sqlite;

import app.schema.write.PairVectorWriter;
import java.util.List;
import rpc.buffer.BufferWriter;

class PackageInfoOperation implements Operation<BufferWriter, ResultPair> {
	final EmptyHandler owner;

	PackageInfoOperation(EmptyHandler owner) {
		this.owner = owner;
	}

	@Override
	public ResultPair apply(BufferWriter request) {

		final int javaPkgStr = request.createString(owner.database.getContext().getPackageName());

		final List<String> databases = owner.database.listDatabases();
		final int databaseCount = databases.size();
		final int[] stringOffsets = new int[databaseCount];
		for (int i = 0; i < databaseCount; i++) {
			stringOffsets[i] = request.createString(databases.get(i));
		}
		int vectorOffset = PairVectorWriter.createIntVector(request, stringOffsets);

		// Build the PairVector table
		PairVectorWriter.startTable(request);
		PairVectorWriter.addFirstOffset(request, javaPkgStr);
		PairVectorWriter.addSecondOffset(request, vectorOffset);
		int root = PairVectorWriter.endTable(request);
		ResultPair result = new ResultPair((byte) 6, root);
		return result;
	}
}
