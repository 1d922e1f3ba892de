/*
 * Toggles one goods item's check state. Checking it also checks its shop when every item in the
 * shop's list is now checked. Unchecking it always unchecks the shop. It then rebinds the list and
 * rebuilds the selection.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageButton;

import cn.belribex.app.R;
import cn.belribex.app.modle.Goods;

import java.util.List;

final class ItemCheckListener implements View.OnClickListener {
	final CartAdapter adapter;
	private final int groupPosition;
	/**
	 * A raw List, so each element is cast to Goods when counted.
	 */
	private final List goodsList;
	private final Goods goods;
	private final ImageButton checkButton;

	/**
	 * goodsList is the shop's own list object, so the count below sees the latest flags.
	 */
	ItemCheckListener(CartAdapter adapter, Goods goods, int groupPosition, ImageButton checkButton, List goodsList) {
		this.adapter = adapter;
		this.goods = goods;
		this.groupPosition = groupPosition;
		this.checkButton = checkButton;
		this.goodsList = goodsList;

	}

	@Override
	public void onClick(View v) {
		if (!goods.getChecked()) {
			goods.setChecked(true);
			// For example, with 2 of 3 goods checked, checking the third gives a count of 3, which
			// equals the size, so the shop becomes checked.
			int checkedNum = 0;
			for (int k = 0; k < goodsList.size(); k++) {
				if (((Goods) goodsList.get(k)).getChecked()) {
					checkedNum = checkedNum + 1;
				}
			}
			if (checkedNum == goodsList.size()) {
				adapter.items.get(groupPosition).setChecked(true);
			}
			checkButton.setBackgroundResource(R.drawable.car_check_btn_sel);
		} else {
			goods.setChecked(false);
			// A shop can no longer be fully checked once any of its goods is unchecked.
			adapter.items.get(groupPosition).setChecked(false);
			checkButton.setBackgroundResource(R.drawable.car_check_btn_nor);
		}
		adapter.notifyDataSetChanged();
		adapter.collectSelected();
	}
}
