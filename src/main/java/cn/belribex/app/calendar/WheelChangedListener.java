package cn.belribex.app.calendar;

/**
 * 滚轮当前项改变的监听
 */
public interface WheelChangedListener {

	/**
	 * 当前项改变时调用
	 * 
	 * @param wheel 改变的滚轮
	 * @param oldValue 原来的当前项
	 * @param newValue 新的当前项
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
