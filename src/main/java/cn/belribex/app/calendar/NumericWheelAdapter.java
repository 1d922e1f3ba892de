/*
 * Supplies a wheel with the whole numbers from minValue to maxValue inclusive, each followed by
 * label.
 */
package cn.belribex.app.calendar;

/**
 * 数字滚轮适配器：从minValue到maxValue，每项后面接上label（如"年"、"月"）
 */
public class NumericWheelAdapter implements WheelAdapter {

	private int minValue;
	private int maxValue;
	private String label;

	public NumericWheelAdapter(int minValue, int maxValue) {
		this(minValue, maxValue, "");
	}

	public NumericWheelAdapter(int minValue, int maxValue, String label) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.label = label;
	}

	@Override
	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	@Override
	public String getItem(int index) {
		// Index 0 is minValue: with minValue 1 and label 月, index 2 gives 3月.
		return (minValue + index) + label;
	}

	@Override
	public int getMaximumLength() {
		// A negative number's minus sign counts toward its length.
		int length = Math.max(String.valueOf(minValue).length(), String.valueOf(maxValue).length());
		return length + label.length();
	}
}
