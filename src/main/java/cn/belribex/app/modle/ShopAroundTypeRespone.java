/*
 * Extends CommRespone with a list of ShopAroundType entries held in r.
 */
package cn.belribex.app.modle;

import java.util.List;

public class ShopAroundTypeRespone extends CommRespone{

	private List<ShopAroundType> r;

	public List<ShopAroundType> getR() {
		return r;
	}

	public void setR(List<ShopAroundType> r) {
		this.r = r;
	}
	
	
}
