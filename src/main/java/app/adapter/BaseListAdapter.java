/*
 * Shared base for the list adapters in this package: it keeps the context, the item list and an
 * inflater, and answers count, item and id straight from the list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected Context context;
	protected List<T> items;
	protected LayoutInflater inflater = null;

	public BaseListAdapter(Context context, List<T> items) {
		this.context = context;
		// The list reference is stored as given, so removals made through it (as
		// PostActionListener does) show after notifyDataSetChanged.
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an item's id changes when an earlier item is removed.
		return position;
	}
}
