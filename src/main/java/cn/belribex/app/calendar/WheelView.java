/*
 * Draws a vertical wheel of adapter items with the current item in the middle row between two
 * lines and its neighbours in gray, wrapping around when cyclic. Drags call doScroll, which keeps
 * the part-row remainder in scrollOffset and moves currentItem one step per whole row; flings and
 * snaps run through the Scroller, which computeScroll turns into the same doScroll deltas. When
 * motion stops, justify scrolls to the nearest whole row, and each change of currentItem is
 * reported to the registered listeners.
 */
package cn.belribex.app.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮选择控件：竖直排列的若干项，中间一行是当前项，上下拖动或快速滑动来改变当前项
 */
public class WheelView extends View {

	/** 可见的行数 */
	private static final int VISIBLE_ITEMS = 5;

	/** 每行文字上下的空白 */
	private static final int ITEM_PADDING = 10;

	/** 滚动回到整行的时长 */
	private static final int JUSTIFY_DURATION = 300;

	/** 文字大小 */
	public int textSize = 25;

	private WheelAdapter adapter;
	private int currentItem;
	private boolean cyclic;

	/** 拖动中未满一行的偏移，正数表示内容向下移 */
	private int scrollOffset;
	/**
	 * Last Scroller Y seen by computeScroll; reset to 0 before each fling or snap, since both
	 * start at 0.
	 */
	int lastScrollY;

	private Paint itemPaint;
	private Paint valuePaint;
	private Paint linePaint;

	private GestureDetector gestureDetector;
	Scroller scroller;

	private List<WheelChangedListener> changingListeners = new LinkedList<WheelChangedListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		itemPaint.setColor(Color.GRAY);
		valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		valuePaint.setTextAlign(Paint.Align.CENTER);
		valuePaint.setColor(Color.BLACK);
		linePaint = new Paint();
		linePaint.setColor(Color.LTGRAY);
		gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
		scroller = new Scroller(context);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// 新的项数比原来少时，当前项落到最后一项
		if (currentItem >= adapter.getItemsCount()) {
			// An adapter with no items leaves currentItem at -1.
			currentItem = adapter.getItemsCount() - 1;
		}
		scrollOffset = 0;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			// Wraps into range: with 12 items, -1 becomes 11 and 13 becomes 1.
			index = (index % count + count) % count;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (WheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	public void addChangingListener(WheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private float getTextPixels() {
		return textSize * getResources().getDisplayMetrics().scaledDensity;
	}

	private int getItemHeight() {
		// At textSize 25 and scaledDensity 2 a row is 50 + 20 = 70 px.
		return (int) getTextPixels() + ITEM_PADDING * 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int length = adapter == null ? 0 : adapter.getMaximumLength();
		int width = (int) (getTextPixels() * length) + ITEM_PADDING * 2;
		// Five rows tall, so 350 px with 70 px rows; resolveSize lets the parent's constraints
		// win.
		int height = getItemHeight() * VISIBLE_ITEMS;
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		int itemHeight = getItemHeight();
		int center = getHeight() / 2;
		itemPaint.setTextSize(getTextPixels());
		valuePaint.setTextSize(getTextPixels());
		Paint.FontMetrics fm = valuePaint.getFontMetrics();
		// Offset that centers the text's height on y instead of standing it on the baseline.
		float baseline = -(fm.ascent + fm.descent) / 2;
		// One extra row each side covers rows only partly visible while scrolling: a 350 px view
		// with 70 px rows draws i from -3 to 3.
		int half = getHeight() / itemHeight / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = (index % count + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			float y = center + i * itemHeight + scrollOffset + baseline;
			canvas.drawText(adapter.getItem(index), getWidth() / 2, y, i == 0 ? valuePaint : itemPaint);
		}
		// 当前行上下两条线
		canvas.drawLine(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2, linePaint);
		canvas.drawLine(0, center + itemHeight / 2, getWidth(), center + itemHeight / 2, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return true;
		}
		// GestureDetector reports ACTION_UP as unhandled after a plain drag, so the wheel snaps
		// then; a fling is handled, and its snap comes from computeScroll when the Scroller stops.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			justify();
		}
		return true;
	}

	/**
	 * 内容移动delta像素（正数向下），每满一行当前项改变一次
	 */
	void doScroll(int delta) {
		int itemHeight = getItemHeight();
		int count = adapter.getItemsCount();
		scrollOffset += delta;
		// Integer division truncates toward zero, so only whole rows move the current item: with
		// 70 px rows, currentItem 5 and an offset of 150, rows is 2, pos 3 and 10 px remain.
		int rows = scrollOffset / itemHeight;
		int pos = currentItem - rows;
		if (cyclic) {
			pos = (pos % count + count) % count;
		} else if (pos < 0) {
			// Clamped to the first item, consuming only the rows that exist above it.
			rows = currentItem;
			pos = 0;
		} else if (pos >= count) {
			rows = currentItem - count + 1;
			pos = count - 1;
		}
		scrollOffset -= rows * itemHeight;
		// 不循环时第一项之上、最后一项之下不能再拖
		if (!cyclic && ((pos == 0 && scrollOffset > 0) || (pos == count - 1 && scrollOffset < 0))) {
			scrollOffset = 0;
		}
		setCurrentItem(pos);
		invalidate();
	}

	/**
	 * 停下时滚到最近的一整行
	 */
	void justify() {
		int itemHeight = getItemHeight();
		int distance = scrollOffset;
		// Past half a row the wheel moves on one row instead: with 70 px rows an offset of 50
		// gives distance -20 and reaches 70, one whole row, while 20 gives distance 20 and returns
		// to 0.
		if (scrollOffset > itemHeight / 2) {
			distance = scrollOffset - itemHeight;
		} else if (scrollOffset < -itemHeight / 2) {
			distance = scrollOffset + itemHeight;
		}
		if (distance != 0) {
			lastScrollY = 0;
			scroller.startScroll(0, 0, 0, distance, JUSTIFY_DURATION);
			invalidate();
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			// Scroller gives absolute positions; the difference from the last one is this frame's
			// delta, negated as in a drag, so a snap distance d changes scrollOffset by -d.
			doScroll(lastScrollY - y);
			lastScrollY = y;
			if (scroller.isFinished()) {
				// A finished fling or snap is snapped to a whole row; a snap that ends exactly on
				// one starts nothing, which ends the loop.
				justify();
			} else {
				invalidate();
			}
		}
	}
}
