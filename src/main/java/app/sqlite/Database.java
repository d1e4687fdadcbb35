/*
 * Wraps Android SQLite access for the operations. Each method opens a named database file from the
 * app's database directory, runs one statement or query, and closes both through
 * try-with-resources before returning. Writes bind their Argument lists through the shared
 * ArgumentBinder into a StatementBinder. Reads copy cursor rows into plain objects (NamePair,
 * ColumnInfo, QueryResult), so nothing returned depends on the closed connection.
 */
package app.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class Database {

	/**
	 * Four SQL strings decoded once at class load; queryNamePairs uses indexes 0 to 2 and
	 * queryColumnInfo uses index 3.
	 */
	private static final String[] queries;

	static {
		final String[] encoded = {"", "", "", ""};
		final String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			decoded[n] = decode(encoded[n]);
		}
		queries = decoded;
	}

	// Reverses the XOR encoding of the embedded string constants.
	private static String decode(String s) {
		final char[] chars = s.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			final int key;
			// The key cycles with period five, so index 7 takes the same key as index 2; applying
			// the same XOR twice gives back the original char.
			switch (index % 5) {
				case 0:
					key = 79;
					break;
				case 1:
					key = 103;
					break;
				case 2:
					key = 84;
					break;
				case 3:
					key = 77;
					break;
				default:
					key = 88;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

	private final @NonNull Context context;
	private final @NonNull ArgumentBinder binder;

	Database(@NonNull Context context) {
		this(context, new ArgumentBinder());
	}

	Database(@NonNull Context context, @NonNull ArgumentBinder binder) {
		this.context = context;
		this.binder = binder;
	}

	@NonNull
	private SQLiteDatabase openDatabase(@NonNull String name) {
		// Without CREATE_IF_NECESSARY, a name with no file behind it makes the open throw instead
		// of creating an empty database.
		return SQLiteDatabase.openDatabase(context.getDatabasePath(name).getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
	}

	int insert(@NonNull String database, @NonNull String sql, @NonNull List<Argument> arguments) {
		// Resources close in reverse order, so the statement is released before its database.
		try (final SQLiteDatabase db = openDatabase(database); final SQLiteStatement statement = db.compileStatement(sql)) {
			binder.bindArgs(new StatementBinder(statement), arguments);
			final long id = statement.executeInsert();
			// 0 when the insert failed, 1 otherwise
			return id == -1 ? 0 : 1;
		}
	}


	@NonNull
	List<String> listDatabases() {
		// Arrays.asList returns a fixed-size list, so callers can read it but cannot add or remove
		// entries.
		return Arrays.asList(context.databaseList());
	}

	@NonNull
	List<NamePair> queryNamePairs(@NonNull String database) {
		final List<NamePair> results = new ArrayList<>();
		// queries[1] is the SQL, and queries[0] and queries[2] fill its placeholders; each result
		// row becomes one NamePair.
		try (final SQLiteDatabase db = openDatabase(database); final Cursor cursor = db.rawQuery(queries[1], new String[]{queries[0], queries[2]})) {
			while (cursor.moveToNext()) {
				results.add(new NamePair(cursor));
			}
		}
		return results;
	}


	@NonNull
	List<ColumnInfo> queryColumnInfo(@NonNull String database, @NonNull String table) {
		final List<ColumnInfo> results = new ArrayList<>();
		// The table name is joined into the SQL text rather than bound, so it reaches SQLite
		// exactly as given.
		try (final SQLiteDatabase db = openDatabase(database); final Cursor cursor = db.rawQuery(queries[3] + table + "", null)) {
			while (cursor.moveToNext()) {
				results.add(new ColumnInfo(cursor));
			}
		}
		return results;
	}

	int executeUpdate(@NonNull String database, @NonNull String sql, @NonNull List<Argument> arguments) {
		try (final SQLiteDatabase db = openDatabase(database); final SQLiteStatement statement = db.compileStatement(sql)) {
			binder.bindArgs(new StatementBinder(statement), arguments);
			// executeUpdateDelete returns the number of rows changed, and that count is passed
			// back unchanged.
			return statement.executeUpdateDelete();
		}
	}

	@NonNull
	Context getContext() {
		return context;
	}

	@NonNull
	QueryResult rawQuery(@NonNull String database, @NonNull String query) {
		final QueryResult result;
		try (final SQLiteDatabase db = openDatabase(database)) {
			try (final Cursor cur = db.rawQuery(query, null)) {
				String[] columnNames = cur.getColumnNames();
				result = new QueryResult(columnNames);
				int columns = columnNames.length;
				while (cur.moveToNext()) {
					ItemList row = new ItemList();
					for (int i = 0; i < columns; i++) {
						int type = cur.getType(i);
						Object object;
						// Only null and blob keep their own form; integers, floats and text are
						// all read with getString. An integer 42 becomes the string "42", while
						// its Cell keeps FIELD_TYPE_INTEGER.
						switch (type) {
							case Cursor.FIELD_TYPE_NULL:
								object = null;
								break;
							case Cursor.FIELD_TYPE_BLOB:
								object = cur.getBlob(i);
								break;
							default:
								object = cur.getString(i);
								break;
						}
						row.items.add(new Cell(object, type));
					}
					result.rows.add(row);
				}
			}
		}
		return result;
	}
}
