/*
 * Groups the item lines of one business for a settlement request, and BalanceRequest holds a list
 * of these.
 */
package cn.belribex.app.modle;

import java.util.List;

//提交求购商品结算
public class BalanceList {
	
	public String businessUuid;//商家uuid
	/**
	 * The list is stored by reference, so later edits to the caller's list show through.
	 */
	public List<BalanceGoods> ordersMerchandiseAddDtoList;
	public String getBusinessUuid() {
		return businessUuid;
	}
	public void setBusinessUuid(String businessUuid) {
		this.businessUuid = businessUuid;
	}
	public List<BalanceGoods> getOrdersMerchandiseAddDtoList() {
		return ordersMerchandiseAddDtoList;
	}
	public void setOrdersMerchandiseAddDtoList(
			List<BalanceGoods> ordersMerchandiseAddDtoList) {
		this.ordersMerchandiseAddDtoList = ordersMerchandiseAddDtoList;
	}
}
