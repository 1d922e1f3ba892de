/*
 * One business's group within the cart, with the business name and uuid, a selection flag for the
 * whole group and its list of Goods, and GoodsCarRespone returns a list of these groups.
 */
package cn.belribex.app.modle;

import java.util.List;

public class GoodsCarInfo {
	/**
	 * Starts false, so a new group is unselected, and this flag is a separate field from each
	 * Goods item's own flag.
	 */
	private boolean isChecked = false ;//是否选中此分组
	private String businessName;//商家名字
    private String businessUuid;//商家uuid
    private String uuid;
    
    private List<Goods> cartMerchandiseVoList;

    
	public String getBusinessName() {
		return businessName;
	}


	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}


	public String getBusinessUuid() {
		return businessUuid;
	}


	public void setBusinessUuid(String businessUuid) {
		this.businessUuid = businessUuid;
	}


	public String getUuid() {
		return uuid;
	}


	public void setUuid(String uuid) {
		this.uuid = uuid;
	}


	
	public List<Goods> getCartMerchandiseVoList() {
		return cartMerchandiseVoList;
	}


	public void setCartMerchandiseVoList(List<Goods> cartMerchandiseVoList) {
		this.cartMerchandiseVoList = cartMerchandiseVoList;
	}


	public boolean getChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
}
