/*
 * Horizontal pager for guide screens that scrolls the container itself, with each child measured
 * to the container size and laid out side by side. A drag is intercepted once it passes touch slop
 * horizontally, and moves scroll the content clamped between the first and last page. On release,
 * fling velocity or the nearest position picks a page. snapToPage animates there through a
 * Scroller driven by the posted scrollStep runnable, reporting onPageSelected when the page
 * changes and onScrollFinished when the animation ends.
 */
package cn.belribex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 横向分页的引导页容器：每个子 View 占一整页，左右滑动翻页，翻页后通知监听器。
 */
public class GuideScrollLayout extends ViewGroup {

	/** 快速滑动翻页的速度（px/s） */
	private static final int SNAP_VELOCITY = 600;

	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private int touchSlop;
	private float lastX;
	private float downX;
	private boolean dragging;
	/**
	 * Page last snapped to; onLayout uses it to restore the scroll after a size change.
	 */
	private int currentPage;
	private OnGuidePageListener listener;

	public GuideScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnGuidePageListener(OnGuidePageListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int childWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidthSpec, childHeightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Child i spans x from i*width to (i+1)*width; with width 1080, page 2 starts at 2160.
			child.layout(i * width, 0, (i + 1) * width, b - t);
		}
		if (changed) {
			// After a bounds change the old scroll offset was computed for the old width, so the
			// view re-aligns to the current page.
			scrollTo(currentPage * width, 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			// A touch that lands while the scroller is still animating is taken at once, so the
			// user can catch the page mid-flight.
			dragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			// 横向移动超过 touchSlop 才拦截，子 View（如进入按钮）仍可点击
			if (Math.abs(ev.getX() - downX) > touchSlop) {
				dragging = true;
				lastX = ev.getX();
			}
			break;
		default:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// The clamp keeps dragging within the pages; with 3 pages of width 1080, scrollX stays
			// in 0..2160.
			int maxX = Math.max(0, (getChildCount() - 1) * getWidth());
			int scrollX = getScrollX() + (int) (lastX - x);
			scrollTo(Math.max(0, Math.min(scrollX, maxX)), 0);
			lastX = x;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Units of 1000 give px per second, matching SNAP_VELOCITY; a positive velocity means
			// the finger moved right, which goes back a page.
			velocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) velocityTracker.getXVelocity();
			if (velocityX > SNAP_VELOCITY && currentPage > 0) {
				snapToPage(currentPage - 1);
			} else if (velocityX < -SNAP_VELOCITY && currentPage < getChildCount() - 1) {
				snapToPage(currentPage + 1);
			} else if (getWidth() > 0) {
				// Otherwise the view rounds to the nearest page: scrollX 1700 at width 1080 gives
				// (1700+540)/1080 = 2.
				snapToPage((getScrollX() + getWidth() / 2) / getWidth());
			}
			velocityTracker.recycle();
			velocityTracker = null;
			dragging = false;
			break;
		}
		return true;
	}

	private void snapToPage(int page) {
		page = Math.max(0, Math.min(page, getChildCount() - 1));
		int dx = page * getWidth() - getScrollX();
		// Duration in ms equals the distance in px, so a 540 px snap takes 540 ms.
		scroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx));
		postOnAnimation(scrollStep);
		// onPageSelected fires when the animation starts; snapping back to the same page reports
		// only onScrollFinished.
		if (page != currentPage) {
			currentPage = page;
			if (listener != null) {
				listener.onPageSelected(page);
			}
		}
	}

	/** 每帧把页面滚到 scroller 的位置，滚完通知监听器 */
	private Runnable scrollStep = new Runnable() {
		@Override
		public void run() {
			// If an ACTION_DOWN aborts the animation, this returns false and the run ends without
			// onScrollFinished.
			if (scroller.computeScrollOffset()) {
				scrollTo(scroller.getCurrX(), 0);
				if (scroller.isFinished()) {
					if (listener != null) {
						listener.onScrollFinished();
					}
				} else {
					postOnAnimation(this);
				}
			}
		}
	};
}
