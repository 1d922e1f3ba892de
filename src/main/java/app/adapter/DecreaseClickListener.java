/*
 * Lowers one cart item's quantity by one when its minus button is clicked, stopping at 1. It then
 * updates the text field, rebuilds the selection and rebinds the list. The child index is read
 * from the button tag at click time, while the group index is fixed at construction.
 */
package app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.belribex.app.R;

final class DecreaseClickListener implements View.OnClickListener {
	final CartAdapter adapter;
	private final Button button;
	private final EditText editText;
	private final int groupPosition;

	DecreaseClickListener(CartAdapter adapter, Button button, int groupPosition, EditText editText) {
		this.adapter = adapter;
		this.button = button;
		this.groupPosition = groupPosition;
		this.editText = editText;
	}

	@Override
	public void onClick(View v) {
		// CartAdapter.getView tags this button with the child index as an Integer, and the cast
		// unboxes it.
		int childPosition = (int) button.getTag();
		int goodsNum = adapter.items.get(groupPosition).getCartMerchandiseVoList().get(childPosition).getMerchandiseNum();
		// At a quantity of 1 the model is left unchanged and a toast is shown instead.
		if (goodsNum > 1) {
			goodsNum = goodsNum - 1;
			adapter.items.get(groupPosition).getCartMerchandiseVoList().get(childPosition).setMerchandiseNum(goodsNum);
			// The text is set from the model, so the two agree afterwards;
			// for example, 3 becomes 2 in both.
			editText.setText(String.valueOf(goodsNum));
			adapter.collectSelected();
			adapter.notifyDataSetChanged();
		} else {
			Toast.makeText(adapter.context, adapter.context.getString(R.string.input_right_count2), Toast.LENGTH_SHORT).show();
		}
	}

}
