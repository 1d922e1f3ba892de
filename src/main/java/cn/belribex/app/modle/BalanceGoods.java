/*
 * One item line in a settlement request, a merchandise uuid and its quantity, both held as text
 * and nested under BalanceList.
 */
package cn.belribex.app.modle;

//提交求购商品结算
public class BalanceGoods {
	
	private String merchandiseUuid;//商品uuid
	private String number;//商品数量
	public String getMerchandiseUuid() {
		return merchandiseUuid;
	}
	public void setMerchandiseUuid(String merchandiseUuid) {
		this.merchandiseUuid = merchandiseUuid;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
}
