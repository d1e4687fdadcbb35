/*
 * Lists the columns of one table in one named database and writes them into the response buffer.
 * Each column becomes a table holding its name, its table name and two flags, unique and notNull.
 * The offsets of those tables go into a vector, a root table points to that vector, and the result
 * is tagged 3.
 */
package app.sqlite;

import app.schema.write.FlagTableWriter;
import app.schema.write.SmallIntVectorWriter;
import java.util.List;
import rpc.buffer.BufferWriter;

class ColumnListOperation implements Operation<BufferWriter, ResultPair> {
	final PairHandler owner;
	final String database;
	final String table;

	ColumnListOperation(PairHandler owner,
	                    String database,
	                    String table) {
		this.owner = owner;
		this.database = database;
		this.table = table;
	}

	@Override
	public ResultPair apply(BufferWriter request) {
		final List<ColumnInfo> columns = owner.database.queryColumnInfo(database, table);

		final int count = columns.size();
		final int[] columnNameOffsets = new int[count];

		// Both strings are created before startTable, so their offsets already exist when the
		// column table refers to them.
		for (int i = 0; i < count; i++) {
			ColumnInfo column = columns.get(i);
			int name = request.createString(column.name);
			int tableName = request.createString(column.table);
			FlagTableWriter.startTable(request);
			FlagTableWriter.addFirstOffset(request, name);
			FlagTableWriter.addSecondOffset(request, tableName);
			FlagTableWriter.addFlagA(request, column.unique);
			FlagTableWriter.addFlagB(request, column.notNull);
			columnNameOffsets[i] = FlagTableWriter.endTable(request);
		}
		// With no columns the vector is empty, but the root table is still written and returned.
		int columnNamesVec = SmallIntVectorWriter.createIntVector(request, columnNameOffsets);

		SmallIntVectorWriter.startTable(request);
		SmallIntVectorWriter.addFirstOffset(request, columnNamesVec);
		int root = SmallIntVectorWriter.endTable(request);
		return new ResultPair((byte) 3, root);
	}
}
