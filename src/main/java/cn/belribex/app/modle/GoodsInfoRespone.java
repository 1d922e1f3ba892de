/*
 * Its rows field holds a list of GoodsInfo beside the fields inherited from CommRespone.
 */
package cn.belribex.app.modle;

import java.util.List;

public class GoodsInfoRespone extends CommRespone{
	private List<GoodsInfo> rows;//商品列表
	public List<GoodsInfo> getRows() {
		return rows;
	}
}
