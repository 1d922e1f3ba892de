/*
 * Watches a cart item's quantity field. After each edit, it writes any typed value of at least 1
 * into that goods item and rebuilds the selection, and it shows a toast for values below 1. It
 * does not call notifyDataSetChanged.
 */
package app.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import cn.belribex.app.R;

final class QuantityWatcher implements TextWatcher{
	final CartAdapter adapter;
	private final EditText editText;
	private final int groupPosition;
	private final int childPosition;
	QuantityWatcher(CartAdapter adapter,EditText editText,int groupPosition,int childPosition){
		this.adapter=adapter;
		this.editText=editText;
		this.groupPosition=groupPosition;
		this.childPosition=childPosition;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	
	}

	@Override
	public void afterTextChanged(Editable editable) {
		String input = editText.getText().toString();
		// An empty field is ignored, so clearing the text leaves the model at its last value.
		if (input != null && !input.equals("")) {
			// Input that is not an integer throws NumberFormatException here.
			// Input too long for an int counts as 0 and gets the toast below.
			int quantity = input.length() > 9 ? 0 : Integer.valueOf(input);
			// For example, "12" sets the quantity to 12, while "0" only shows the toast and leaves
			// the model unchanged.
			if (quantity >= 1) {
				// The group and child indexes were fixed when CartAdapter bound this field.
				adapter.items.get(groupPosition).getCartMerchandiseVoList().get(childPosition).setMerchandiseNum(quantity);
				adapter.collectSelected();
			} else {
				Toast.makeText(adapter.context, adapter.context.getString(R.string.input_right_count), Toast.LENGTH_SHORT).show();
			}

		}
	
	}

}
