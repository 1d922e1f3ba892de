/*
 * Raises one cart item's quantity by one per click, with no upper bound in this code. It mirrors
 * the new value into the item's text field, rebuilds the selection and rebinds the list. The child
 * index comes from the button tag and the group index from construction.
 */
package app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

final class IncreaseClickListener implements View.OnClickListener {
	final CartAdapter adapter;
	private final Button button;
	private final EditText editText;
	private final int groupPosition;

	IncreaseClickListener(CartAdapter adapter, Button increment, int groupPosition, EditText goodsNumber) {
		this.adapter = adapter;
		this.button = increment;
		this.groupPosition = groupPosition;
		this.editText = goodsNumber;
	}

	@Override
	public void onClick(View v) {
		int childPosition = (int) button.getTag();
		int goodsNum = adapter.items.get(groupPosition).getCartMerchandiseVoList().get(childPosition).getMerchandiseNum();
		goodsNum = goodsNum + 1;
		adapter.items.get(groupPosition).getCartMerchandiseVoList().get(childPosition).setMerchandiseNum(goodsNum);
		// This text change also fires QuantityWatcher on the field, which writes the same value
		// and calls collectSelected once more.
		editText.setText(String.valueOf(goodsNum));
		adapter.collectSelected();
		adapter.notifyDataSetChanged();
	}
}
