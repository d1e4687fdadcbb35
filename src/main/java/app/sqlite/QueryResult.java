/*
 * Holds one query's column names and its rows of cells, filled by Database.rawQuery. equals
 * compares the column name arrays by content and the row lists with List equality. hashCode hashes
 * the same two parts, so equal results hash alike.
 */
package app.sqlite;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

class QueryResult {

	@NonNull final List<ItemList> rows = new ArrayList<>();
	@NonNull final String[] columnNames;

	QueryResult(@NonNull String[] columnNames) {
		this.columnNames = columnNames;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || QueryResult.class != o.getClass()) return false;
		QueryResult that = (QueryResult) o;
		return Arrays.equals(columnNames, that.columnNames) && Objects.equals(rows, that.rows);
	}

	@Override
	public int hashCode() {
		return Objects.hash(Arrays.hashCode(columnNames), rows);
	}
}
