/*
 * Handles a tap on a row's receive button: it reads the row position from the button's tag, takes
 * that order's QR bitmap and shares it to WeChat, doing nothing when the bitmap is null.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.view.View;

import cn.belribex.app.modle.MyOrder;

/**
 * Click share qr code button
 */
class QrClickListener implements View.OnClickListener {

	final MyOrderAdapter adapter;

	QrClickListener(MyOrderAdapter parent) {
		this.adapter = parent;
	}

	@Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        MyOrder order = adapter.items.get(position);

        Bitmap qrMap = order.getQrBitamap();
        if(qrMap != null)
            adapter.shareQrToWeixin(qrMap);
    }
}
