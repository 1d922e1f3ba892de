/*
 * Holds one account's coin balance together with its give rate and exchange rate, as a
 * Serializable value that MyCoinRespone returns and OrderInfo embeds.
 */
package cn.belribex.app.modle;

import java.io.Serializable;

public class AccountClient implements Serializable {
	/**
	 * Keeping this at 1L lets instances serialized before a compatible field change still be read
	 * back.
	 */
	private static final long serialVersionUID = 1L;

	private int easyMoneyTotalNum;//币余额
	/**
	 * Both rates are plain doubles and read 0.0 if never set.
	 */
	private double ryx_easy_money_give_rate;;//币赠送比例
	private double ryx_easy_money_rate;//币兑换比例
	private String uuid;
	public int getEasyMoneyTotalNum() {
		return easyMoneyTotalNum;
	}
	public void setEasyMoneyTotalNum(int easyMoneyTotalNum) {
		this.easyMoneyTotalNum = easyMoneyTotalNum;
	}
	public double getRyx_easy_money_give_rate() {
		return ryx_easy_money_give_rate;
	}
	public void setRyx_easy_money_give_rate(double ryx_easy_money_give_rate) {
		this.ryx_easy_money_give_rate = ryx_easy_money_give_rate;
	}
	public double getRyx_easy_money_rate() {
		return ryx_easy_money_rate;
	}
	public void setRyx_easy_money_rate(double ryx_easy_money_rate) {
		this.ryx_easy_money_rate = ryx_easy_money_rate;
	}
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
