/*
 * Extends CommRespone with the cart contents, a list of GoodsCarInfo groups held in r.
 */
package cn.belribex.app.modle;

import java.util.List;

public class GoodsCarRespone extends CommRespone{

	private List<GoodsCarInfo> r;

	public List<GoodsCarInfo> getR() {
		return r;
	}

	public void setR(List<GoodsCarInfo> r) {
		this.r = r;
	}
	
	
}
