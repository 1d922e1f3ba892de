/*
 * Response wrapper that adds a rows list of InformationType entries to CommRespone.
 */
package cn.belribex.app.modle;

import java.util.List;

public class InformationTypeRespone extends CommRespone{
	private List<InformationType> rows;

	public List<InformationType> getRows() {
		return rows;
	}

	public void setRows(List<InformationType> rows) {
		this.rows = rows;
	}

	
	
}
