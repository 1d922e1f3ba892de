/*
 * Its rows field holds a list of Post items beside the fields inherited from CommRespone.
 */
package cn.belribex.app.modle;

import java.util.List;

public class PostRespone extends CommRespone{
	private List<Post> rows;//帖子列表
	public List<Post> getRows() {
		return rows;
	}
}
