/*
 * Its rows field holds a list of Notice items beside the fields inherited from CommRespone.
 */
package cn.belribex.app.modle;

import java.util.List;

public class NoticeRespone extends CommRespone{
	private List<Notice> rows;//公告列表
	public List<Notice> getRows() {
		return rows;
	}
}
