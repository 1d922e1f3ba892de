/*
 * Holds a coin total and a uuid, with the total kept as a String rather than as the int used in
 * AccountClient.
 */
package cn.belribex.app.modle;

public class MyCoin{
	private String easyMoneyTotalNum;
	private String uuid;

	public String getEasyMoneyTotalNum() {
		return easyMoneyTotalNum;
	}

	public void setEasyMoneyTotalNum(String easyMoneyTotalNum) {
		this.easyMoneyTotalNum = easyMoneyTotalNum;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
