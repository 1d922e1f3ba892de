/*
 * Extends CommRespone with an AccountClient, not a MyCoin, in r.
 */
package cn.belribex.app.modle;

public class MyCoinRespone extends CommRespone{

	private AccountClient r;

	public AccountClient getR() {
		return r;
	}

	public void setR(AccountClient r) {
		this.r = r;
	}

	
	
}
