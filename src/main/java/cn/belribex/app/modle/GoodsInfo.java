/*
 * Read-only record of one product: its id, the id of its owning business, name, detail text,
 * current price as a double and a list of image paths. There are no setters, so this class never
 * changes these values itself.
 */
package cn.belribex.app.modle;

import java.util.List;

//商家商品
public class GoodsInfo{
	private String uuid;//商品uuid
	private String businessUuid;//商家uuid
	private String name;//商品名
	private String detail;//商品介绍
	private double currentPrice;//商品现价
	private List<String> merchandiseImageList;//商品图片地址
	public String getUuid() {
		return uuid;
	}
	public String getBusinessUuid() {
		return businessUuid;
	}
	public String getName() {
		return name;
	}
	public String getDetail() {
		return detail;
	}
	public double getCurrentPrice() {
		return currentPrice;
	}
	public List<String> getMerchandiseImageList() {
		return merchandiseImageList;
	}
}
