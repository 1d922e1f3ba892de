/*
 * Top of the settlement request tree, a list of BalanceList entries, each one a business uuid with
 * its BalanceGoods lines.
 */
package cn.belribex.app.modle;

import java.util.List;

//提交求购商品结算
public class BalanceRequest {
	
	private List<BalanceList> orderBusinessAddDtoList;

	public List<BalanceList> getOrderBusinessAddDtoList() {
		return orderBusinessAddDtoList;
	}

	public void setOrderBusinessAddDtoList(
			List<BalanceList> orderBusinessAddDtoList) {
		this.orderBusinessAddDtoList = orderBusinessAddDtoList;
	}
	
	
	
}
