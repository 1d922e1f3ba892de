/*
 * One entry of the user's order list: order id, order code, creation time and the image paths of
 * its products. It also holds a QR bitmap that is filled only through its setter.
 */
package cn.belribex.app.modle;

import android.graphics.Bitmap;
import java.util.List;

//我的订单列表项
public class MyOrder{
	private String orderNum;//订单id
	private String orderCode;//订单编号
	private String createTime;//下单时间
	private List<String> orderMerchandiseImagePathList;//订单商品图片地址
	/**
	 * transient keeps this Bitmap out of Java serialization; it stays null until setQrBitamap is
	 * called.
	 */
	private transient Bitmap qrBitamap;//本地生成的收货二维码，不参与解析
	public String getOrderNum() {
		return orderNum;
	}
	public String getOrderCode() {
		return orderCode;
	}
	public String getCreateTime() {
		return createTime;
	}
	public List<String> getOrderMerchandiseImagePathList() {
		return orderMerchandiseImagePathList;
	}
	public Bitmap getQrBitamap() {
		return qrBitamap;
	}
	public void setQrBitamap(Bitmap qrBitamap) {
		this.qrBitamap = qrBitamap;
	}
}
