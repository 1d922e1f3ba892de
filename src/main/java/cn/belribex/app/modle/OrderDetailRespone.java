/*
 * Extends CommRespone with a single OrderDetail in r.
 */
package cn.belribex.app.modle;

public class OrderDetailRespone extends CommRespone{

	private OrderDetail r;

	public OrderDetail getR() {
		return r;
	}

	public void setR(OrderDetail r) {
		this.r = r;
	}
	
	
}
