/*
 * Click handler for a goods row's cart button. A user who has a session token adds one unit of the
 * row's item through GoodsAdapter.addToCart; anyone else is sent to the login screen.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.util.UserSession;

import cn.belribex.app.activity.LoginActivity;
import cn.belribex.app.modle.GoodsInfo;

class AddCartListener implements View.OnClickListener {
    final GoodsAdapter adapter;
    private final GoodsInfo goods;

    AddCartListener(GoodsAdapter adapter, GoodsInfo info) {
        this.adapter = adapter;
        goods = info;
    }

    @Override
    public void onClick(View v) {
        // The goods item is fixed when the adapter binds the row, so each bind creates a new
        // listener for the item now shown.
        boolean hasToken = UserSession.getInstance().hasToken();
        if (hasToken) {
            adapter.addToCart(goods.getBusinessUuid(),
                    goods.getUuid(), "1");
        } else {
            // 10007: login was requested from the add-to-cart button
            UserSession.loginRedirectCode = 10007;
            Intent intent = new Intent(adapter.context,
                    LoginActivity.class);
            adapter.context.startActivity(intent);
        }
    }
}
