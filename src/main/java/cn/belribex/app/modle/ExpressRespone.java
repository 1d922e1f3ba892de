/*
 * Extends CommRespone with a list of Express entries held in r.
 */
package cn.belribex.app.modle;

import java.util.List;

public class ExpressRespone extends CommRespone{

	private List<Express> r;

	public List<Express> getR() {
		return r;
	}

	public void setR(List<Express> r) {
		this.r = r;
	}
}
