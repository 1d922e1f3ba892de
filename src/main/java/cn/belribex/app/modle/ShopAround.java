/*
 * Read-only nearby-business entry: name, address, distance as a String, image paths and a detail
 * page URL. Distance is not numeric here, so any sorting by distance must parse it elsewhere.
 */
package cn.belribex.app.modle;

import java.util.List;

//周边商家
public class ShopAround{
	private String name;//商家名
	private String address;//地址
	private String distance;//距离
	private List<String> businessImageList;//商家图片地址
	private String accessHtmlUrl;//详情页地址
	public String getName() {
		return name;
	}
	public String getAddress() {
		return address;
	}
	public String getDistance() {
		return distance;
	}
	public List<String> getBusinessImageList() {
		return businessImageList;
	}
	public String getAccessHtmlUrl() {
		return accessHtmlUrl;
	}
}
