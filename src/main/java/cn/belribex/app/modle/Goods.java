/*
 * Describes one merchandise line in the cart, with its name, image paths, quantity, unit price,
 * two ids and a selection flag, and GoodsCarInfo keeps a list of these for each business.
 */
package cn.belribex.app.modle;

import java.util.List;

//添加，更新商家使用，商家商品model
public class Goods{
	/**
	 * Read and written through getChecked and setChecked, so bean tools that derive names from
	 * accessors see a property named checked, not isChecked.
	 */
	private boolean isChecked;//是否被选中
	private String merchandiseName;//商品名
	/**
	 * One item can have several image paths, and the list is null until set.
	 */
	private List<String> merchandiseImagePath;//商品图片地址
    private int merchandiseNum;//商品数量
    /**
     * Left unset, the quantity reads 0 and the price 0.0.
     */
    private double merchandisePrice;//商品价格
    private String merchandiseUuid;//商品uuid
    private String uuid;

	public String getMerchandiseName() {
		return merchandiseName;
	}


	public void setMerchandiseName(String merchandiseName) {
		this.merchandiseName = merchandiseName;
	}


	public List<String> getMerchandiseImagePath() {
		return merchandiseImagePath;
	}


	public void setMerchandiseImagePath(List<String> merchandiseImagePath) {
		this.merchandiseImagePath = merchandiseImagePath;
	}


	public int getMerchandiseNum() {
		return merchandiseNum;
	}


	public void setMerchandiseNum(int merchandiseNum) {
		this.merchandiseNum = merchandiseNum;
	}


	public double getMerchandisePrice() {
		return merchandisePrice;
	}


	public void setMerchandisePrice(double merchandisePrice) {
		this.merchandisePrice = merchandisePrice;
	}


	public String getMerchandiseUuid() {
		return merchandiseUuid;
	}


	public void setMerchandiseUuid(String merchandiseUuid) {
		this.merchandiseUuid = merchandiseUuid;
	}


	public String getUuid() {
		return uuid;
	}


	public void setUuid(String uuid) {
		this.uuid = uuid;
	}


	public boolean getChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
}
