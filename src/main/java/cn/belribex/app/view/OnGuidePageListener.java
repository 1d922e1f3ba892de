package cn.belribex.app.view;

/**
 * 引导页翻页回调
 */
public interface OnGuidePageListener {
	/** 一次滑动结束 */
	void onScrollFinished();

	/** 翻到第 index 页 */
	void onPageSelected(int index);
}
