/*
 * Adds one int field, r, to the status, msg and total fields inherited from CommRespone.
 */
package cn.belribex.app.modle;

public class AddCarRespone extends CommRespone{
	private int r;//购物车商品数量
	public int getR() {
		return r;
	}
}
