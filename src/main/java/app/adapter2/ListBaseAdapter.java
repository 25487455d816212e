package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base for list adapters backed by a list. Subclasses supply getView.
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {
    public Context context;
    public List<T> items;
    public LayoutInflater inflater;

    /**
     * The list must not be null, since getCount and getItem use it without checks. The inflater is
     * created once for subclasses.
     */
    public ListBaseAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The number of items in the list is determined by the number of items in the backing
     * collection.
     * @return The size of the backing collection.
     */
    @Override
    public int getCount() {
        return this.items.size();
    }

    /**
     * Gets the data item at a given position of the backing collection.
     * @param position The position of the data item.
     * @return The data item.
     */
    @Override
    public T getItem(int position) {
        return this.items.get(position);
    }

    /**
     * Gets the ID of a data item at a given index. Defaults to returning the index.
     * @param position The index to find the item ID for in the list.
     * @return The ID of the item.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
