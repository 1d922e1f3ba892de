/*
 * Extends CommRespone with a single Update object in r.
 */
package cn.belribex.app.modle;

public class UpdateRespone extends CommRespone{

	private Update r;

	public Update getR() {
		return r;
	}

	public void setR(Update r) {
		this.r = r;
	}
	
	
}
