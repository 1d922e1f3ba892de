/*
 * Toggles a whole shop's check state on click. It flips the shop flag, sets every goods item in
 * that shop to match, and changes the shop icon at once through the bound holder. It then rebuilds
 * the selection and rebinds the list.
 */
package app.adapter;

import android.view.View;

import cn.belribex.app.R;
import cn.belribex.app.modle.Goods;

import java.util.List;

final class GroupCheckListener implements View.OnClickListener {
	final CartAdapter adapter;
	private final int groupPosition;
	private final CartAdapter.GroupViewHolder holder;

	GroupCheckListener(CartAdapter adapter, int groupPosition, CartAdapter.GroupViewHolder holder) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// The new state is the opposite of the current shop flag; for example, clicking a checked
		// shop with 3 goods unchecks all three.
		if (adapter.items.get(groupPosition).getChecked()) {
			holder.checkButton.setBackgroundResource(R.drawable.car_check_btn_nor);
			adapter.items.get(groupPosition).setChecked(false);
			List<Goods> childGoodsList = adapter.items.get(groupPosition).getCartMerchandiseVoList();
			// The goods list is used without a null check; CartAdapter attaches this listener only
			// inside its loop over a non-null list.
			for (int i = 0; i < childGoodsList.size(); i++) {
				childGoodsList.get(i).setChecked(false);
			}
		} else {
			holder.checkButton.setBackgroundResource(R.drawable.car_check_btn_sel);
			adapter.items.get(groupPosition).setChecked(true);
			List<Goods> childGoodsList = adapter.items.get(groupPosition).getCartMerchandiseVoList();
			for (int i = 0; i < childGoodsList.size(); i++) {
				childGoodsList.get(i).setChecked(true);
			}
		}
		// The selection is rebuilt from the new flags before the list rebinds.
		adapter.collectSelected();
		adapter.notifyDataSetChanged();
	}
}
