/*
 * Response wrapper that adds a rows list of Business entries to CommRespone.
 */
package cn.belribex.app.modle;

import java.util.List;

public class BusinessRespone extends CommRespone{
	private List<Business> rows;

	public List<Business> getRows() {
		return rows;
	}

	public void setRows(List<Business> rows) {
		this.rows = rows;
	}
	
	
}
