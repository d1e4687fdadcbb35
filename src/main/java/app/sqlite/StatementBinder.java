/*
 * Forwards each bind call from the BindSink used by ArgumentBinder to the wrapped SQLiteStatement,
 * with the same index and value, so the binding logic never handles SQLiteStatement directly.
 * SQLiteStatement bind indexes start at 1.
 */
package app.sqlite;

import android.database.sqlite.SQLiteStatement;
import android.support.annotation.NonNull;

class StatementBinder implements BindSink {

	private final @NonNull SQLiteStatement statement;

	StatementBinder(@NonNull SQLiteStatement statement) {
		this.statement = statement;
	}

	@Override
	public void bindNull(int index) {
		statement.bindNull(index);
	}

	@Override
	public void bindDouble(int index, double value) {
		statement.bindDouble(index, value);
	}

	@Override
	public void bindLong(int index, long value) {
		statement.bindLong(index, value);
	}

	@Override
	public void bindString(int index, String value) {
		statement.bindString(index, value);
	}

	@Override
	public void bindBlob(int index, byte[] value) {
		statement.bindBlob(index, value);
	}
}
