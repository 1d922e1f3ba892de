/*
 * One product line in an order: name, image paths, quantity and unit price, all read-only. It is
 * Serializable so that lists of it inside OrderBusinessList can be serialized with their parent.
 */
package cn.belribex.app.modle;

import java.io.Serializable;
import java.util.List;

//订单中的商品
public class OrderGoods implements Serializable{
	private static final long serialVersionUID = 1L;
	private String name;//商品名
	private List<String> merchandiseImagePath;//商品图片地址
	private int number;//商品数量
	private double currentPrice;//商品单价
	public String getName() {
		return name;
	}
	public List<String> getMerchandiseImagePath() {
		return merchandiseImagePath;
	}
	public int getNumber() {
		return number;
	}
	public double getCurrentPrice() {
		return currentPrice;
	}
}
