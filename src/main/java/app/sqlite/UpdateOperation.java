/*
 * Runs one update or delete statement. Each parameter entry becomes an Argument in entry order,
 * and Database.executeUpdate binds and runs them. The count of changed rows is written as an int
 * in a table tagged 5, the same shape InsertOperation returns.
 */
package app.sqlite;

import app.schema.read.RecordTable;
import app.schema.read.ValueStruct;
import app.schema.write.ScalarWriter;
import java.util.ArrayList;
import java.util.List;
import rpc.buffer.BufferWriter;

class UpdateOperation implements Operation<BufferWriter, ResultPair> {
	final ThirdPairHandler owner;
	final RecordTable parameters;
	final String table;
	final String statement;


	UpdateOperation(ThirdPairHandler owner,
	                RecordTable parameters,
	                String table,
	                String statement) {
		this.owner = owner;
		this.parameters = parameters;
		this.table = table;
		this.statement = statement;
	}

	@Override
	public ResultPair apply(BufferWriter request) {
		final int count = parameters.getVersion();
		final List<Argument> arguments = new ArrayList<>(count);
		for (int i = 0; i < count; i++) {
			final ValueStruct struct = parameters.getEntry(i);
			final Argument value = new Argument(struct);
			arguments.add(value);
		}
		// As in InsertOperation, the table field is what names the database that gets opened.
		final int status = owner.database.executeUpdate(table, statement, arguments);

		ScalarWriter.startTable(request);
		ScalarWriter.addInt(request,status);
		int root = ScalarWriter.endTable(request);
		return new ResultPair((byte) 5, root);
	}
}
