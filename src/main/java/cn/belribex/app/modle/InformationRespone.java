/*
 * Response wrapper that adds a rows list of Information entries to CommRespone.
 */
package cn.belribex.app.modle;

import java.util.List;

public class InformationRespone extends CommRespone{
	private List<Information> rows;

	public List<Information> getRows() {
		return rows;
	}

	public void setRows(List<Information> rows) {
		this.rows = rows;
	}

	
	
}
