/*
 * Handles a tap on an order's thumbnail strip: it reads the Integer position tag set in
 * MyOrderAdapter.getView, fetches that order and starts OrderDetailActivity with the order's
 * getOrderNum value as the "orderNum" extra.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import cn.belribex.app.activity.OrderDetailActivity;
import cn.belribex.app.modle.MyOrder;

class OrderDetailClickListener implements View.OnClickListener {
	
	final MyOrderAdapter adapter;

	OrderDetailClickListener(MyOrderAdapter parent) {
		this.adapter = parent;
	}

	@Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        MyOrder order = adapter.items.get(position);
        Intent intent = new Intent(adapter.context, OrderDetailActivity.class);
        intent.putExtra("orderNum", order.getOrderNum());
        adapter.context.startActivity(intent);
    }
}
