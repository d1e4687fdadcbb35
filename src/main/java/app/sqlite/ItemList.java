/*
 * Holds a mutable list of Cell items with value equality. Two ItemLists are equal when their lists
 * are equal element by element, and the exact-class check rules out subclasses.
 */
package app.sqlite;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

class ItemList {
    @NonNull
    final List<Cell> items = new ArrayList<>();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ItemList.class != o.getClass()) return false;
        ItemList itemList = (ItemList) o;
        return Objects.equals(items, itemList.items);
    }

    @Override
    public int hashCode() {
        return Objects.hash(items);
    }
}
