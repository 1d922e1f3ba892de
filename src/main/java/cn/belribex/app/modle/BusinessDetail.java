/*
 * Pairs a detail text with a list of BusinessGoods for the business, used when adding or updating
 * one.
 */
package cn.belribex.app.modle;

import java.util.List;

//添加，更新商家使用，营业执照及服务协议
public class BusinessDetail{
	private String detail;//营业执照文件或者服务协议详情
	/**
	 * Null until set, and the setter keeps the caller's list as is.
	 */
	private  List<BusinessGoods> merchandiseVoList;
	
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public List<BusinessGoods> getMerchandiseVoList() {
		return merchandiseVoList;
	}
	public void setMerchandiseVoList(List<BusinessGoods> merchandiseVoList) {
		this.merchandiseVoList = merchandiseVoList;
	}
}
