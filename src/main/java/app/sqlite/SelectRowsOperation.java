/*
 * Runs a raw SQL query on one database and writes out the whole result: a vector of column name
 * strings and a vector of rows, both under a root table tagged 4. Each row is a table holding a
 * vector of cell tables. Each cell holds the cursor type code, an offset to its value table, and a
 * byte saying which kind of value table that is.
 */
package app.sqlite;

import app.schema.write.CompactTableWriter;
import app.schema.write.ByteVectorWriter;
import app.schema.write.EmptyTableWriter;
import app.schema.write.IndexedVectorWriter;
import app.schema.write.IntVectorWriter;
import app.schema.write.SlotWriter;
import rpc.buffer.BufferWriter;

class SelectRowsOperation implements Operation<BufferWriter, ResultPair> {
	final SecondPairHandler owner;
	final String database;
	final String query;

	SelectRowsOperation(SecondPairHandler owner,
	                    String database,
	                    String query) {
		this.owner = owner;
		this.database = database;
		this.query = query;
	}

	@Override
	public ResultPair apply(BufferWriter request) {
		final QueryResult result = owner.database.rawQuery(database, query);
		final int columnCount = result.columnNames.length;
		final int[] columnNames = new int[columnCount];
		for (int i = 0; i < columnCount; i++) {
			columnNames[i] = request.createString(result.columnNames[i]);
		}

		int columnNamesVec = IntVectorWriter.createIntVector(request, columnNames);

		final int rowCount = result.rows.size();
		final int[] rowOffsets = new int[rowCount];
		for (int i = 0; i < rowCount; i++) {
			ItemList row = result.rows.get(i);
			final int[] cellOffsets = new int[columnCount];
			// Each row built by rawQuery has one cell per column, so indexing items up to
			// columnCount stays in range.
			for (int j = 0; j < columnCount; j++) {
				Cell cell = row.items.get(j);
				final int valueOffset;
				final byte valueType;
				final Object value = cell.value;
				// Value tag 3 means an empty table for SQL NULL, 2 a byte vector for a blob, and 1
				// a string for everything else. A row (NULL, x'0102', 7) yields tags 3, 2 and 1,
				// with 7 stored as "7".
				if (value == null) {
					EmptyTableWriter.startTable(request);
					valueOffset = EmptyTableWriter.endTable(request);
					valueType = (byte) 3;
				} else if (value instanceof byte[]) {
					final byte[] data = (byte[]) cell.value;
					int dataVector = ByteVectorWriter.createByteVector(request, data);
					ByteVectorWriter.startTable(request);
					ByteVectorWriter.addFirstOffset(request, dataVector);
					valueOffset = ByteVectorWriter.endTable(request);
					valueType = (byte) 2;
				} else {
					final int vStr = request.createString(String.valueOf(cell.value));
					SlotWriter.startTable(request);
					SlotWriter.addFirstOffset(request, vStr);
					valueOffset = SlotWriter.endTable(request);
					valueType = (byte) 1;
				}
				// cell.type keeps the SQLite type from the cursor, so an integer and a text value
				// both get tag 1 but carry different type codes.
				CompactTableWriter.startTable(request);
				CompactTableWriter.addInt(request, cell.type);
				CompactTableWriter.addOffset(request, valueOffset);
				CompactTableWriter.addByte(request, valueType);
				cellOffsets[j] = CompactTableWriter.endTable(request);
			}
			int cellsVec = IndexedVectorWriter.createIntVector(request, cellOffsets);
			IndexedVectorWriter.startTable(request);
			IndexedVectorWriter.addFirstOffset(request, cellsVec);
			rowOffsets[i] = IndexedVectorWriter.endTable(request);
		}
		final int rowsVector = IntVectorWriter.createIntVectorCopy(request, rowOffsets);

		IntVectorWriter.startTable(request);
		IntVectorWriter.addFirstOffset(request, columnNamesVec);
		IntVectorWriter.addSecondOffset(request, rowsVector);
		int root = IntVectorWriter.endTable(request);
		return new ResultPair((byte) 4, root);

	}
}
