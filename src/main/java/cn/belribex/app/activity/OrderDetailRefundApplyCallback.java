/*
 * Completes a refund request for one business entry of the order. On status "00000" it shows the
 * server's "r" text as a toast. It then sets that entry's pay status to 3 on the client and calls
 * fillData(), so the screen changes without reloading the order.
 */
package cn.belribex.app.activity;

import android.content.Context;

import cn.belribex.app.modle.OrderDetailBusiness;

import org.json.JSONObject;

import app.util.ProgressRequestCallback;

import http.HttpResponse;

class OrderDetailRefundApplyCallback extends ProgressRequestCallback {

    final OrderDetailActivity activity;

    /**
     * This index into getOrdersBusinessDetailVoList() must still point to the same entry when the
     * reply arrives.
     */
    private final int position;

    OrderDetailRefundApplyCallback(OrderDetailActivity activity, Context context, int position) {
        super(context);
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        super.onSuccess(response);
        try {
            // A parse error or an out-of-range position falls into the empty catch, and nothing is
            // shown.
            JSONObject payload = new JSONObject(response.body);
            String status = payload.getString("status");
            if (status.equals("00000")) {
                String msg = payload.getString("r");
                activity.showToast(msg);
                OrderDetailBusiness businessBean = activity.orderDetail.getOrdersBusinessDetailVoList().get(
                        position);
                // OrderDetailRefundClickListener treats 3 as cancellable, so the next tap on this
                // entry cancels the refund.
                businessBean.setPayStatus(3);
                activity.fillData();
            }
        } catch (Exception e) {
        }
    }
}
