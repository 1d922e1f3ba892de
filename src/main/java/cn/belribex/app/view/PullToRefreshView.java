/*
 * Pull-to-refresh container whose header, inflated in the constructor, is child 0 with a negative
 * top margin equal to its height, which hides it above the content child. When the content cannot
 * scroll further up, a downward drag past touch slop is intercepted and moves the header's top
 * margin. A margin of 0 or more on release starts the refresh, shows the progress indicator and
 * calls the listener. refreshing blocks further pulls until onRefreshComplete hides the header
 * again.
 */
package cn.belribex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belribex.app.R;

/**
 * 下拉刷新容器：在布局里包住一个可滚动的 View，内容在顶部时下拉露出刷新头部，
 * 拉过头部高度松开即刷新，刷新完调用 onRefreshComplete 收起。
 */
public class PullToRefreshView extends LinearLayout {

	/** 手指移动距离与头部移动距离之比 */
	private static final float OFFSET_RADIO = 1.8f;

	private View headerView;
	private View arrowImage;
	private View progressBar;
	private TextView hintText;
	private TextView updatedText;
	/**
	 * Measured once in the constructor; it serves both as the hide offset and as the pull distance
	 * that triggers a refresh.
	 */
	private int headerHeight;
	private int touchSlop;
	private float downY;
	private float lastY;
	private boolean refreshing;
	private OnRefreshListener listener;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerView = LayoutInflater.from(context).inflate(R.layout.refresh_header, this, false);
		arrowImage = headerView.findViewById(R.id.pull_to_refresh_image);
		progressBar = headerView.findViewById(R.id.pull_to_refresh_progress);
		hintText = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
		updatedText = (TextView) headerView.findViewById(R.id.pull_to_refresh_updated_at);
		// 头部先量出高度，再用负的上边距藏到顶部之外
		headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		// UNSPECIFIED lets the header report its natural height before it is attached.
		headerHeight = headerView.getMeasuredHeight();
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		lp.topMargin = -headerHeight;
		addView(headerView, 0, lp);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	/** 头部显示的上次更新时间 */
	public void setLastUpdated(String lastUpdated) {
		updatedText.setText(lastUpdated);
		updatedText.setVisibility(View.VISIBLE);
	}

	/** 刷新完成，收起头部 */
	public void onRefreshComplete() {
		refreshing = false;
		hintText.setText(R.string.xlistview_header_hint_normal);
		arrowImage.setRotation(0);
		arrowImage.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		setHeaderTopMargin(-headerHeight);
	}

	private int getHeaderTopMargin() {
		return ((LayoutParams) headerView.getLayoutParams()).topMargin;
	}

	private void setHeaderTopMargin(int topMargin) {
		LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
		lp.topMargin = topMargin;
		// Setting the params again requests a layout, which is what actually moves the header.
		headerView.setLayoutParams(lp);
	}

	/** 头部之后的内容已滚到顶部 */
	private boolean isContentAtTop() {
		// Child 0 is the header, so child 1 is the wrapped content; with no content, any pull
		// counts as being at the top.
		View content = getChildAt(1);
		return content == null || !content.canScrollVertically(-1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen Y is used because the container's own content shifts as the header margin
			// changes, which would skew view-relative coordinates.
			downY = lastY = e.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Only downward moves are intercepted; upward drags and moves within slop stay with
			// the content.
			if (!refreshing && e.getRawY() - downY > touchSlop && isContentAtTop()) {
				lastY = e.getRawY();
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// While a refresh is running, every touch is consumed and ignored.
		if (refreshing) {
			return true;
		}
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = e.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Finger travel is divided by 1.8, so a 90 px move lowers the header by 50 px.
			int topMargin = getHeaderTopMargin() + (int) ((e.getRawY() - lastY) / OFFSET_RADIO);
			lastY = e.getRawY();
			// The margin never goes below the hidden position, so dragging back up stops once the
			// header is fully hidden.
			setHeaderTopMargin(Math.max(-headerHeight, topMargin));
			boolean ready = getHeaderTopMargin() >= 0;
			hintText.setText(ready ? R.string.xlistview_header_hint_ready
					: R.string.xlistview_header_hint_normal);
			arrowImage.setRotation(ready ? 180 : 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (getHeaderTopMargin() >= 0) {
				refreshing = true;
				hintText.setText(R.string.xlistview_header_hint_loading);
				arrowImage.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				// The header snaps to exactly 0, so one pulled past its height settles at its
				// natural position while refreshing.
				setHeaderTopMargin(0);
				if (listener != null) {
					listener.onRefresh(this);
				}
			} else {
				setHeaderTopMargin(-headerHeight);
			}
			break;
		}
		return true;
	}

	public interface OnRefreshListener {
		void onRefresh(PullToRefreshView view);
	}
}
