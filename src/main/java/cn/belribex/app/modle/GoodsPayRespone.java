/*
 * Extends CommRespone with a single GoodsPay object in r.
 */
package cn.belribex.app.modle;

public class GoodsPayRespone extends CommRespone{

	private GoodsPay r;

	public GoodsPay getR() {
		return r;
	}

	public void setR(GoodsPay r) {
		this.r = r;
	}
}
