/*
 * Carries an order number with its actual total payment, and GoodsPayRespone wraps one of these.
 */
package cn.belribex.app.modle;

import java.io.Serializable;

public class GoodsPay implements Serializable {
	/**
	 * Kept at 1L so compatible field changes still deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private double actualTotalPay;//订单实际总支付价格
	private String orderNum;//订单号

	public double getActualTotalPay() {
		return actualTotalPay;
	}

	public void setActualTotalPay(double actualTotalPay) {
		this.actualTotalPay = actualTotalPay;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
}
