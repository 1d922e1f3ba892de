/*
 * Opens ShopAroundDetailsActivity for the tapped shop and passes the shop's accessHtmlUrl as an
 * extra.
 */
package cn.belribex.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ShopAroundItemClickListener implements AdapterView.OnItemClickListener {
	final ShopAroundShowActivity activity;
	
	ShopAroundItemClickListener(ShopAroundShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent toDetailIntent = new Intent(activity,
				ShopAroundDetailsActivity.class);
		// Positions run one ahead of the shops list, so position 1 reads element 0.
		cn.belribex.app.modle.ShopAround item = activity.shops.get(position - 1);
		toDetailIntent.putExtra("accessHtmlUrl", item.getAccessHtmlUrl());
		activity.startActivity(toDetailIntent);
	}
	
}
