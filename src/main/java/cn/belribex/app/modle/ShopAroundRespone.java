/*
 * Response wrapper that adds a rows list of ShopAround entries to CommRespone.
 */
package cn.belribex.app.modle;

import java.util.List;

public class ShopAroundRespone extends CommRespone{

	private List<ShopAround> rows;

	public List<ShopAround> getRows() {
		return rows;
	}

	public void setRows(List<ShopAround> rows) {
		this.rows = rows;
	}
	
	
}
