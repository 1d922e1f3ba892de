/*
 * Describes one placed order as read back, with its money totals, coin total, order code and id,
 * delivery address, creation time and a list of OrderDetailBusiness entries, and
 * OrderDetailRespone wraps one of these. Money fields are doubles and createTime is a String, so
 * any formatting or parsing of the time is left to the caller. Every accessor simply reads or
 * writes its field with no checks.
 */
package cn.belribex.app.modle;

import java.util.List;

// 订单详情实体类
public class OrderDetail {

	/**
	 * The four money fields are stored independently, and no getter here derives one from another.
	 */
	private double actualTotalPay;//实际支付总金额
	private double currentTotalPrice;//订单总金额
	private double deliveryTotalCharge;//运费总价格
	/**
	 * Unlike the doubles around it, the coin total is an int and reads 0 if unset.
	 */
	private int easyMoneyTotalNum;//总币数量
	private double merchandiseTotalPrice;//商品总价格
	/**
	 * Both orderCode and orderNum are kept, and GoodsPay and Rechardge each carry an orderNum of
	 * the same name.
	 */
	private String orderCode;//	订单编号
	private String orderNum;//	订单id 
	private String receiveAddress;//收货地址	
	private String uuid;
	private String createTime;
	

	/**
	 * Set and returned by reference, and null until set.
	 */
	private List<OrderDetailBusiness> ordersBusinessDetailVoList;//订单总列表

	public double getActualTotalPay() {
		return actualTotalPay;
	}

	public void setActualTotalPay(double actualTotalPay) {
		this.actualTotalPay = actualTotalPay;
	}

	public double getCurrentTotalPrice() {
		return currentTotalPrice;
	}
	
	public void setCurrentTotalPrice(double currentTotalPrice) {
		this.currentTotalPrice = currentTotalPrice;
	}

	public double getDeliveryTotalCharge() {
		return deliveryTotalCharge;
	}

	public void setDeliveryTotalCharge(double deliveryTotalCharge) {
		this.deliveryTotalCharge = deliveryTotalCharge;
	}

	public int getEasyMoneyTotalNum() {
		return easyMoneyTotalNum;
	}

	public void setEasyMoneyTotalNum(int easyMoneyTotalNum) {
		this.easyMoneyTotalNum = easyMoneyTotalNum;
	}

	public double getMerchandiseTotalPrice() {
		return merchandiseTotalPrice;
	}

	public void setMerchandiseTotalPrice(double merchandiseTotalPrice) {
		this.merchandiseTotalPrice = merchandiseTotalPrice;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getReceiveAddress() {
		return receiveAddress;
	}

	public void setReceiveAddress(String receiveAddress) {
		this.receiveAddress = receiveAddress;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public List<OrderDetailBusiness> getOrdersBusinessDetailVoList() {
		return ordersBusinessDetailVoList;
	}

	public void setOrdersBusinessDetailVoList(
			List<OrderDetailBusiness> ordersBusinessDetailVoList) {
		this.ordersBusinessDetailVoList = ordersBusinessDetailVoList;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
