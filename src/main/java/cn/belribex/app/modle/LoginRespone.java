/*
 * Extends CommRespone with a single Login object in r.
 */
package cn.belribex.app.modle;

public class LoginRespone extends CommRespone{

	private Login r;

	public Login getR() {
		return r;
	}

	public void setR(Login r) {
		this.r = r;
	}
	
	
}
