/*
 * Item click listener for the repair list; it keeps its fragment and does nothing when an item is
 * tapped.
 */
package app.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class EmptyRepairItemClickListener implements OnItemClickListener {

	final RepairFragment owner;

	EmptyRepairItemClickListener(RepairFragment repairFragment) {
		owner = repairFragment;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}
