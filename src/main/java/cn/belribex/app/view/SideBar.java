/*
 * Vertical letter index that draws added letters in equal-height slots in insertion order. A touch
 * maps its Y to a slot, highlights it, shows the letter in the optional tip view and reports it
 * once per change. Release clears the highlight and hides the tip.
 */
package cn.belribex.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 右侧的快速索引条：竖排显示加入的字母，手指按到哪个字母就通知监听器并在提示框里显示它。
 */
public class SideBar extends View {

	/**
	 * Kept in insertion order, so callers add letters in the order they should appear.
	 */
	private List<String> letters = new ArrayList<String>();
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private TextView tipView;
	private SideBarListener listener;
	/**
	 * -1 means no letter is pressed.
	 */
	private int chosenIndex = -1;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setTipView(TextView tipView) {
		this.tipView = tipView;
	}

	public void setOnLetterChangedListener(SideBarListener listener) {
		this.listener = listener;
	}

	/** 加入一个字母，已有的不重复加入 */
	public void addLetter(String letter) {
		if (!letters.contains(letter)) {
			letters.add(letter);
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (letters.isEmpty()) {
			return;
		}
		float itemHeight = (float) getHeight() / letters.size();
		// The text size is the smaller of 80% of a slot and 14sp, so the font shrinks when there
		// are many letters.
		paint.setTextSize(Math.min(itemHeight * 0.8f,
				14 * getResources().getDisplayMetrics().scaledDensity));
		for (int i = 0; i < letters.size(); i++) {
			paint.setColor(i == chosenIndex ? Color.RED : Color.DKGRAY);
			// ascent is negative, so (itemHeight - ascent - descent)/2 places the baseline that
			// centres the glyphs within slot i.
			float y = itemHeight * i + (itemHeight - paint.ascent() - paint.descent()) / 2;
			canvas.drawText(letters.get(i), getWidth() / 2f, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (letters.isEmpty()) {
			return false;
		}
		// Example: height 520 with 26 letters and y 130 gives 130/520*26 = 6.5, which becomes slot
		// 6; the clamp below covers drags past either end.
		int index = (int) (event.getY() / getHeight() * letters.size());
		index = Math.max(0, Math.min(index, letters.size() - 1));
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			chosenIndex = -1;
			if (tipView != null) {
				tipView.setVisibility(View.GONE);
			}
			break;
		default:
			// The listener fires only when the slot changes, not on every move within one letter.
			if (index != chosenIndex) {
				chosenIndex = index;
				String letter = letters.get(index);
				if (tipView != null) {
					tipView.setText(letter);
					tipView.setVisibility(View.VISIBLE);
				}
				if (listener != null) {
					listener.onLetterSelected(letter);
				}
			}
			break;
		}
		invalidate();
		return true;
	}

	public interface SideBarListener {
		void onLetterSelected(String letter);
	}
}
