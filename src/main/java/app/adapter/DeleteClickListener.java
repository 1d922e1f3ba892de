/*
 * Starts a server delete for one cart goods item. It reads the group and child indexes from the
 * clicked button's CartItemTag and looks up the shop's cart uuid and the goods uuid. It passes
 * them with a DeleteCallback carrying the same tag, so the local list changes only when the
 * response arrives.
 */
package app.adapter;

import android.view.View;

import app.api.ServerApi;

class DeleteClickListener implements View.OnClickListener {
	final CartAdapter adapter;
	DeleteClickListener(CartAdapter adapter) {
		this.adapter=adapter;
		
	}

	@Override
	public void onClick(View v) {
		
		final CartAdapter.CartItemTag itemTag=(CartAdapter.CartItemTag)v.getTag();
		String goodsUUID=adapter.items.get(itemTag.groupPosition).getCartMerchandiseVoList().get(itemTag.childPosition).getUuid();
		ServerApi.getInstance().deleteShoppingCartMerchandise(adapter.context, adapter.items.get(itemTag.groupPosition).getUuid(), goodsUUID, new DeleteCallback(this, adapter.context,itemTag));
	}
	
}
