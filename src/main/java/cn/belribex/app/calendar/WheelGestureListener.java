/*
 * Turns gestures into WheelView motion: touch down stops any running fling or snap, a drag moves
 * the content through doScroll, and a fling starts the wheel's Scroller for computeScroll to
 * replay.
 */
package cn.belribex.app.calendar;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 滚轮的拖动与快速滑动
 */
class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
	final WheelView wheel;

	WheelGestureListener(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		wheel.scroller.forceFinished(true);
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// distanceY is old minus new, so it is negated to make downward movement positive.
		wheel.doScroll((int) -distanceY);
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		wheel.lastScrollY = 0;
		wheel.scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
		wheel.invalidate();
		return true;
	}
}
