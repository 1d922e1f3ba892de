/*
 * Response wrapper that adds a rows list of BusinessType entries to CommRespone.
 */
package cn.belribex.app.modle;

import java.util.List;

public class BusinessTypeRespone extends CommRespone{
	private List<BusinessType> rows;

	public List<BusinessType> getRows() {
		return rows;
	}

	public void setRows(List<BusinessType> rows) {
		this.rows = rows;
	}
	
	
}
