/*
 * Opens ShopDatilsActivity for the tapped business and passes the business's uuid as an extra.
 */
package cn.belribex.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.belribex.app.modle.Business;

class ShopListItemClickListener implements AdapterView.OnItemClickListener {
	final ShopShowActivity activity;
	
	ShopListItemClickListener(ShopShowActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, ShopDatilsActivity.class);
		// Positions run one ahead of the businesses list, so position 1 reads element 0.
		Business business = activity.businesses.get(position - 1);
		intent.putExtra("uuid", business.getUuid());
		activity.startActivity(intent);
	}
	
}
