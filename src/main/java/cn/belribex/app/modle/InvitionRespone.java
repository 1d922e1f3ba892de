/*
 * Extends CommRespone with a list of Invition entries held in r.
 */
package cn.belribex.app.modle;

import java.util.List;

public class InvitionRespone extends CommRespone{
	private List<Invition> r;

	public List<Invition> getR() {
		return r;
	}

	public void setR(List<Invition> r) {
		this.r = r;
	}
}
