/*
 * Response wrapper that adds a rows list of MyOrder entries to CommRespone.
 */
package cn.belribex.app.modle;

import java.util.List;

public class MyOrderRespone extends CommRespone{

	private List<MyOrder> rows;

	public List<MyOrder> getRows() {
		return rows;
	}

	public void setRows(List<MyOrder> rows) {
		this.rows = rows;
	}
	
	
}
