/*
 * Extends CommRespone with a rows list of Repaire entries, held in a package-private field.
 */
package cn.belribex.app.modle;

import java.util.List;

public class RepaireRespone extends CommRespone {

	List<Repaire> rows;

	public List<Repaire> getRows() {
		return rows;
	}

	public void setRows(List<Repaire> rows) {
		this.rows = rows;
	}

}
