/*
 * Keeps the rows of a list view in an internal list that callers fill, replace or clear;
 * subclasses supply the row views, and each row's id is its position.
 */
package app.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ObjectListAdapter<T> extends BaseAdapter {
    public List<T> items = new ArrayList<>();

    public void addItems(List<T> items) {
        this.items.addAll(items);
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public T getItem(int position) {
        // A position past the end gives null instead of throwing, but a negative position still
        // reaches items.get and throws.
        if (position > items.size() - 1) {
            return null;
        }

        return items.get(position);
    }

    public void clearItems() {
        items.clear();
    }

    public void setItems(List<T> items) {
        if (items == null) {
            return;
        }

        this.items.clear();
        this.items.addAll(items);
    }
}
