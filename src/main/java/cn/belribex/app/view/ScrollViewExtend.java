/*
 * ScrollView that declines to intercept a move that has gone farther sideways than vertically
 * since the down event, leaving horizontal swipes to its children.
 */
package cn.belribex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 只拦截竖向滑动的 ScrollView：横向滑动留给里面的 ViewPager 等子 View。
 */
public class ScrollViewExtend extends ScrollView {

	private float downX;
	private float downY;

	public ScrollViewExtend(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Example: a down at (100,100) moving to (160,120) is 60 across against 20 down, so
			// the child keeps the touch.
			if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
				return false;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
