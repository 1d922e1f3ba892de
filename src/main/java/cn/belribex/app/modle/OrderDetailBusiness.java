/*
 * Business section of an order detail: its order-business id and order number, name, total and
 * actually paid amounts, pay and goods status codes, and the OrderGoods it contains. Only
 * payStatus has a setter, so a status change can be applied to the existing object while every
 * other field stays read-only.
 */
package cn.belribex.app.modle;

import java.util.List;

//订单详情中的商家
public class OrderDetailBusiness{
	private String ordersBusinessUuid;//订单商家uuid
	private String businessOrderNum;//商家订单号
	private String name;//商家名
	private double currentPrice;//商家合计
	private double actualTotalPay;//实际支付金额
	/**
	 * Stored as a plain int with no range check, so values outside the listed codes are kept as
	 * given.
	 */
	private int payStatus;//支付状态：1待支付 2申请退款 3退款中 4已退款
	private int goodsStatus;//商品状态
	private List<OrderGoods> ordersMerchandiseVoList;//商品列表
	public String getOrdersBusinessUuid() {
		return ordersBusinessUuid;
	}
	public String getBusinessOrderNum() {
		return businessOrderNum;
	}
	public String getName() {
		return name;
	}
	public double getCurrentPrice() {
		return currentPrice;
	}
	public double getActualTotalPay() {
		return actualTotalPay;
	}
	public int getPayStatus() {
		return payStatus;
	}
	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}
	public int getGoodsStatus() {
		return goodsStatus;
	}
	public List<OrderGoods> getOrdersMerchandiseVoList() {
		return ordersMerchandiseVoList;
	}
}
