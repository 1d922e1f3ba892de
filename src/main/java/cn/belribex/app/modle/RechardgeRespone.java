/*
 * Extends CommRespone with a single Rechardge in r.
 */
package cn.belribex.app.modle;

public class RechardgeRespone extends CommRespone{

	private Rechardge r;

	public Rechardge getR() {
		return r;
	}

	public void setR(Rechardge r) {
		this.r = r;
	}
	
	
}
