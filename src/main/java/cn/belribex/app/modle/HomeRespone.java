/*
 * Extends CommRespone with one HomeInfo object in r.
 */
package cn.belribex.app.modle;

public class HomeRespone extends CommRespone{

	private HomeInfo r;

	public HomeInfo getR() {
		return r;
	}

	public void setR(HomeInfo r) {
		this.r = r;
	}
	
	
}
