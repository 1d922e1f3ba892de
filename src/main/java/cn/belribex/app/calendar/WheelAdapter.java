package cn.belribex.app.calendar;

/**
 * 滚轮的数据适配器
 */
public interface WheelAdapter {

	/** 项数 */
	int getItemsCount();

	/** 第index项显示的文字 */
	String getItem(int index);

	/** 最长一项的字数，用来算滚轮的宽度 */
	int getMaximumLength();
}
