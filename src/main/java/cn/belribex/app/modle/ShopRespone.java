/*
 * Extends CommRespone with a single Shop object in r.
 */
package cn.belribex.app.modle;

public class ShopRespone extends CommRespone {
	
	private Shop r;

	public Shop getR() {
		return r;
	}

	public void setR(Shop r) {
		this.r = r;
	}

	
}
