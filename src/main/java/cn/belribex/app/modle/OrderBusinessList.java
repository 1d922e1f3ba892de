/*
 * Per-business part of an order: business id, name, product total, delivery charge, business
 * total, buyer message and two lists of OrderGoods. It is Serializable, and OrderGoods is
 * Serializable too, so the whole object graph can be serialized as long as the List
 * implementations are. Each list can be accessed in only one direction: ordersMerchandiseVoList
 * has only a getter, while ordersMerchandiseAddDtoList has only a setter.
 */
package cn.belribex.app.modle;

import java.io.Serializable;
import java.util.List;

//订单中的商家
public class OrderBusinessList implements Serializable{
	/**
	 * Java serialization rejects a stream whose version id differs from this one, so keep it
	 * unless older serialized copies should be refused.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * A separate id from businessUuid; both have setters and are stored independently.
	 */
	private String uuid;
	private String businessUuid;//商家uuid
	private String name;//商家名
	private double merchandisePrice;//商品总价
	private double deliveryCharge;//运费
	/**
	 * Nothing here ties currentPrice to merchandisePrice plus deliveryCharge; each of the three
	 * values is set on its own.
	 */
	private double currentPrice;//商家合计
	private String message;//买家留言
	private List<OrderGoods> ordersMerchandiseVoList;//商品列表
	/**
	 * Has no getter, so this class never reads the list back after setOrdersMerchandiseAddDtoList
	 * stores it.
	 */
	private List<OrderGoods> ordersMerchandiseAddDtoList;//提交订单时的商品列表
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public String getBusinessUuid() {
		return businessUuid;
	}
	public void setBusinessUuid(String businessUuid) {
		this.businessUuid = businessUuid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public double getMerchandisePrice() {
		return merchandisePrice;
	}
	public void setMerchandisePrice(double merchandisePrice) {
		this.merchandisePrice = merchandisePrice;
	}
	public double getDeliveryCharge() {
		return deliveryCharge;
	}
	public void setDeliveryCharge(double deliveryCharge) {
		this.deliveryCharge = deliveryCharge;
	}
	public double getCurrentPrice() {
		return currentPrice;
	}
	public void setCurrentPrice(double currentPrice) {
		this.currentPrice = currentPrice;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public List<OrderGoods> getOrdersMerchandiseVoList() {
		return ordersMerchandiseVoList;
	}
	public void setOrdersMerchandiseAddDtoList(List<OrderGoods> ordersMerchandiseAddDtoList) {
		this.ordersMerchandiseAddDtoList = ordersMerchandiseAddDtoList;
	}
}
