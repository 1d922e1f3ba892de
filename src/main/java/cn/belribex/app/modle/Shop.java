/*
 * Read-only business detail holding an address, a phone number and a list of image paths, with
 * getters only.
 */
package cn.belribex.app.modle;

import java.util.List;

//商家详情
public class Shop{
	private String address;//地址
	private String mobilePhone;//电话
	private List<String> businessImageList;//商家图片地址
	public String getAddress() {
		return address;
	}
	public String getMobilePhone() {
		return mobilePhone;
	}
	public List<String> getBusinessImageList() {
		return businessImageList;
	}
}
