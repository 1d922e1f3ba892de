/*
 * Routes a tap on an order entry's refund control. The view's tag gives the entry's position, and
 * the entry's pay status picks the action: 2 calls applyRefund and 3 calls cancelRefund. Both
 * receive the business order number. Other statuses, or an order that has not loaded yet, do
 * nothing.
 */
package cn.belribex.app.activity;

import android.view.View;

import cn.belribex.app.modle.OrderDetailBusiness;

class OrderDetailRefundClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailRefundClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer set when the row was built, or the unboxing cast fails.
        int position = (Integer) v.getTag();
        if (activity.orderDetail != null) {
            OrderDetailBusiness businessBean = activity.orderDetail.getOrdersBusinessDetailVoList().get(
                    position);
            String businessOrderNo = businessBean.getBusinessOrderNum();
            if (businessBean.getPayStatus() == 2) {
                activity.applyRefund(position, businessOrderNo);
            } else if (businessBean.getPayStatus() == 3) {
                activity.cancelRefund(position, businessOrderNo);
            }
        }
    }
}
