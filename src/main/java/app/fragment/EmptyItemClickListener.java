/*
 * Item click listener for the notice list; it keeps its fragment and does nothing when an item is
 * tapped.
 */
package app.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class EmptyItemClickListener implements OnItemClickListener {

	final NoticeListFragment owner;

	EmptyItemClickListener(NoticeListFragment noticeListFragment) {
		owner = noticeListFragment;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}
