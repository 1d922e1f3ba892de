/*
 * Extends CommRespone with a single OrderInfo in r.
 */
package cn.belribex.app.modle;

public class OrderRespone extends CommRespone{

	private OrderInfo r;

	public OrderInfo getR() {
		return r;
	}

	public void setR(OrderInfo r) {
		this.r = r;
	}
	
	
}
