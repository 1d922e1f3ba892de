/*
 * Carries the data for placing an order, with price, delivery and coin totals, weight, receiver
 * name, phone and address, the user's village uuid, the coin balance and rates as an
 * AccountClient, and business groups of OrderBusinessList. OrderRespone wraps one of these. Fields
 * are declared in several groups, each with its accessors beside it, so read the whole class
 * before adding one.
 */
package cn.belribex.app.modle;

import java.io.Serializable;
import java.util.List;

//订单信息实体类
public class OrderInfo implements Serializable{
	/**
	 * Kept at 1L so compatible field changes still deserialize, and the objects held in the lists
	 * and in accountClientVo must themselves be Serializable at runtime for serialization to
	 * succeed.
	 */
	private static final long serialVersionUID = 1L;
	private double currentTotalPrice;//	当前总价格
	private double deliveryTotalCharge;//	运费总价格
	private int  easyMoneyTotalNum;//	总易币数量
	/**
	 * The weight is held as a String, so callers parse it themselves.
	 */
	private String merchandiseTotalweight;//	商品总重量
	private String receiveTelephone;//	收件人手机
	private String userVillageUuid;//	当前用户小区uuid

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
	public String getMerchandiseTotalweight() {
		return merchandiseTotalweight;
	}
	public void setMerchandiseTotalweight(String merchandiseTotalweight) {
		this.merchandiseTotalweight = merchandiseTotalweight;
	}
	public String getReceiveTelephone() {
		return receiveTelephone;
	}
	public void setReceiveTelephone(String receiveTelephone) {
		this.receiveTelephone = receiveTelephone;
	}
	public String getUserVillageUuid() {
		return userVillageUuid;
	}
	public void setUserVillageUuid(String userVillageUuid) {
		this.userVillageUuid = userVillageUuid;
	}
	
	/**
	 * Two lists of the same OrderBusinessList type exist, this one and orderBusinessAddDtoList,
	 * and each is set and read on its own with nothing here copying one into the other.
	 */
	private List<OrderBusinessList> ordersBusinessVoList;	//商家列表 
	private String receiveAddress;//	收件人地址
	private String receiveName;//	收件人名字
	public List<OrderBusinessList> getOrdersBusinessVoList() {
		return ordersBusinessVoList;
	}
	public void setOrdersBusinessVoList(List<OrderBusinessList> ordersBusinessVoList) {
		this.ordersBusinessVoList = ordersBusinessVoList;
	}
	public String getReceiveAddress() {
		return receiveAddress;
	}
	public void setReceiveAddress(String receiveAddress) {
		this.receiveAddress = receiveAddress;
	}
	public String getReceiveName() {
		return receiveName;
	}
	public void setReceiveName(String receiveName) {
		this.receiveName = receiveName;
	}
	
	private List<OrderBusinessList> orderBusinessAddDtoList;	//商家列表 
	public List<OrderBusinessList> getOrderBusinessAddDtoList() {
		return orderBusinessAddDtoList;
	}
	public void setOrderBusinessAddDtoList(
			List<OrderBusinessList> orderBusinessAddDtoList) {
		this.orderBusinessAddDtoList = orderBusinessAddDtoList;
	}

	/**
	 * Embeds the same AccountClient type that MyCoinRespone returns, giving the coin balance and
	 * rates alongside the order.
	 */
	private AccountClient accountClientVo;
	public AccountClient getAccountClientVo() {
		return accountClientVo;
	}
	public void setAccountClientVo(AccountClient accountClientVo) {
		this.accountClientVo = accountClientVo;
	}
	
	/**
	 * Held as a String here, while OrderDetail keeps its merchandise total as a double.
	 */
	private String merchandiseTotalPrice;
	public String getMerchandiseTotalPrice() {
		return merchandiseTotalPrice;
	}

	public void setMerchandiseTotalPrice(String merchandiseTotalPrice) {
		this.merchandiseTotalPrice = merchandiseTotalPrice;
	}
}
