/*
 * ListView that inherits the all-rows measuring of ListViewForScrollView and adds nothing else.
 */
package cn.belribex.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 高度包住所有行的 ListView，用在可滚动的页面里（如帖子详情的评论列表）。
 */
public class WrapListView extends ListViewForScrollView {

	public WrapListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
