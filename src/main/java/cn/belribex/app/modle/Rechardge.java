/*
 * Pairs an order number with a recharge amount, serializable with a fixed serialVersionUID, and
 * RechardgeRespone wraps one of these.
 */
package cn.belribex.app.modle;

import java.io.Serializable;

public class Rechardge implements Serializable{
	private static final long serialVersionUID = 1L;
	private String orderNum;
	/**
	 * Left unset, the amount reads 0.0.
	 */
	private double rechargeMoney;
	public String getOrderNum() {
		return orderNum;
	}
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
	public double getRechargeMoney() {
		return rechargeMoney;
	}
	public void setRechargeMoney(double rechargeMoney) {
		this.rechargeMoney = rechargeMoney;
	}
}
