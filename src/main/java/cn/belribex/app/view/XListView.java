/*
 * Adds pull-to-refresh and load-more to a ListView. Touch moves resize the header row's height on
 * a downward pull at the top, and grow the footer content's bottom margin on an upward pull at the
 * end. On release, a pull past its threshold calls onRefresh or onLoadMore on the listener. The
 * screen must later call stopRefresh or stopLoadMore to restore the idle look. The pullRefreshing
 * and pullLoading flags keep a second refresh or load from starting while one runs.
 */
package cn.belribex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.belribex.app.R;

/**
 * 带下拉刷新头部和加载更多底部的 ListView。头部占第 0 行，所以数据从第 1 行开始。
 */
public class XListView extends ListView {

	/** 手指移动距离与头部高度变化之比 */
	private static final float OFFSET_RADIO = 1.8f;
	/** 底部上拉超过此高度（px）松开即加载更多 */
	private static final int PULL_LOAD_MORE_DELTA = 50;

	/**
	 * Raw Y of the previous touch event, or -1 when no gesture is tracked; any action other than
	 * down and move resets it to -1.
	 */
	private float lastY = -1;
	/**
	 * Only one listener is kept: the four listener setters below all overwrite this field, so the
	 * last call wins.
	 */
	private PullRefreshListener listener;

	/**
	 * Inner header layout whose layout height is the visible pull distance, starting at 0.
	 */
	private View headerContainer;
	private View headerContent;
	private TextView headerHint;
	private TextView headerTime;
	private View headerArrow;
	private View headerProgress;

	private View footerView;
	private View footerContent;
	private TextView footerHint;
	private View footerProgress;

	/**
	 * Refresh is on by default; load-more stays off until setPullLoadEnable(true).
	 */
	private boolean enablePullRefresh = true;
	private boolean pullRefreshing;
	private boolean enablePullLoad;
	private boolean pullLoading;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		// 头部外层高度为 0，下拉时增高，露出内容
		LinearLayout headerView = new LinearLayout(context);
		// The wrapper is passed only so the inflater can build layout params; the view is then
		// attached with a height of 0 so the header starts hidden.
		headerContainer = inflater.inflate(R.layout.xlistview_header, headerView, false);
		headerView.addView(headerContainer, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0));
		headerContent = headerContainer.findViewById(R.id.xlistview_header_content);
		headerHint = (TextView) headerContainer.findViewById(R.id.xlistview_header_hint_textview);
		headerTime = (TextView) headerContainer.findViewById(R.id.xlistview_header_time);
		headerArrow = headerContainer.findViewById(R.id.xlistview_header_arrow);
		headerProgress = headerContainer.findViewById(R.id.xlistview_header_progressbar);
		// Passing false keeps the header from being selectable as an item.
		addHeaderView(headerView, null, false);

		// 底部默认隐藏，setPullLoadEnable(true) 后显示
		footerView = inflater.inflate(R.layout.xlistview_footer, null);
		footerContent = footerView.findViewById(R.id.xlistview_footer_content);
		footerHint = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
		footerProgress = footerView.findViewById(R.id.xlistview_footer_progressbar);
		footerContent.setVisibility(View.GONE);
		// The footer is added after the header, so it is the last position, getCount() - 1, which
		// the pull-up check in onTouchEvent relies on.
		addFooterView(footerView, null, false);
	}

	/**
	 * Hiding uses INVISIBLE, so the header content keeps its space.
	 */
	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setRefreshEnabled(boolean enable) {
		setPullRefreshEnable(enable);
	}

	/**
	 * Enabling also clears pullLoading and resets the footer to its idle hint, so a load in
	 * progress loses its loading look; disabling hides the content and removes the click handler.
	 */
	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (enable) {
			pullLoading = false;
			footerContent.setVisibility(View.VISIBLE);
			footerHint.setVisibility(View.VISIBLE);
			footerHint.setText(R.string.xlistview_footer_hint_normal);
			footerProgress.setVisibility(View.INVISIBLE);
			// A tap on the footer loads more unless a load is already running.
			footerView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!pullLoading) {
						startLoadMore();
					}
				}
			});
		} else {
			footerContent.setVisibility(View.GONE);
			footerView.setOnClickListener(null);
		}
	}

	public void setLoadMoreEnabled(boolean enable) {
		setPullLoadEnable(enable);
	}

	/**
	 * Does nothing unless a refresh is running; otherwise restores the idle hint and arrow and
	 * collapses the header to 0.
	 */
	public void stopRefresh() {
		if (pullRefreshing) {
			pullRefreshing = false;
			headerHint.setText(R.string.xlistview_header_hint_normal);
			headerArrow.setRotation(0);
			headerArrow.setVisibility(View.VISIBLE);
			headerProgress.setVisibility(View.INVISIBLE);
			setHeaderHeight(0);
		}
	}

	/**
	 * A no-op when no load is running.
	 */
	public void stopLoadMore() {
		if (pullLoading) {
			pullLoading = false;
			footerHint.setText(R.string.xlistview_footer_hint_normal);
			footerHint.setVisibility(View.VISIBLE);
			footerProgress.setVisibility(View.INVISIBLE);
		}
	}

	/** 头部显示的上次更新时间 */
	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	public void setXListViewListener(PullRefreshListener l) {
		listener = l;
	}

	public void setRefreshListener(PullRefreshListener l) {
		listener = l;
	}

	public void setPullRefreshListener(PullRefreshListener l) {
		listener = l;
	}

	public void setListViewListener(PullRefreshListener l) {
		listener = l;
	}

	/**
	 * Reads the layout height that setHeaderHeight last set, not a measured height.
	 */
	private int getHeaderHeight() {
		return headerContainer.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
		// Clamped at 0, so an upward drag cannot give a negative height.
		lp.height = Math.max(0, height);
		headerContainer.setLayoutParams(lp);
	}

	private int getFooterMargin() {
		// Relies on footerContent having LinearLayout params from its parent in the footer layout.
		return ((LinearLayout.LayoutParams) footerContent.getLayoutParams()).bottomMargin;
	}

	private void setFooterMargin(int margin) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) footerContent.getLayoutParams();
		lp.bottomMargin = Math.max(0, margin);
		footerContent.setLayoutParams(lp);
	}

	/**
	 * Puts the footer in its loading state before the listener is notified.
	 */
	private void startLoadMore() {
		pullLoading = true;
		footerHint.setVisibility(View.INVISIBLE);
		footerProgress.setVisibility(View.VISIBLE);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The header content's layout height is both the pull threshold and the height the header
		// rests at while refreshing.
		int contentHeight = headerContent.getLayoutParams().height;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// A move with no down seen here starts tracking at this point, giving a delta of 0.
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			// A positive delta is a downward move; the baseline advances on every move, so each
			// delta covers one event.
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Applies at the top when the header is already open or the finger moves down, so an
			// upward move can shrink an open header. Example: a 36 px downward move adds 36 / 1.8
			// = 20 px of height.
			if (enablePullRefresh && getFirstVisiblePosition() == 0
					&& (getHeaderHeight() > 0 || deltaY > 0)) {
				// 在顶部下拉：头部跟随手指增高
				setHeaderHeight(getHeaderHeight() + (int) (deltaY / OFFSET_RADIO));
				if (!pullRefreshing) {
					// The hint and arrow flip once the height passes the content height; during a
					// refresh they are left as they are.
					boolean ready = getHeaderHeight() > contentHeight;
					headerHint.setText(ready ? R.string.xlistview_header_hint_ready
							: R.string.xlistview_header_hint_normal);
					headerArrow.setRotation(ready ? 180 : 0);
				}
				// Keeps the list at the top while the header grows.
				setSelection(0);
			} else if (enablePullLoad && !pullLoading
					&& getLastVisiblePosition() == getCount() - 1
					&& (getFooterMargin() > 0 || deltaY < 0)) {
				// 在底部上拉：底部跟随手指抬高
				setFooterMargin(getFooterMargin() - (int) (deltaY / OFFSET_RADIO));
				// Subtracting a negative delta raises the margin. Example: a 90 px upward move
				// adds 90 / 1.8 = 50 px, and the hint turns to ready only above 50.
				footerHint.setText(getFooterMargin() > PULL_LOAD_MORE_DELTA
						? R.string.xlistview_footer_hint_ready
						: R.string.xlistview_footer_hint_normal);
			}
			break;
		// Any other action, such as up or cancel, ends the gesture.
		default:
			lastY = -1;
			if (getHeaderHeight() > 0) {
				// A release past the content height starts one refresh. Releasing short of it, or
				// with refresh disabled, only collapses the header.
				if (enablePullRefresh && !pullRefreshing && getHeaderHeight() > contentHeight) {
					pullRefreshing = true;
					headerHint.setText(R.string.xlistview_header_hint_loading);
					headerArrow.setVisibility(View.INVISIBLE);
					headerProgress.setVisibility(View.VISIBLE);
					if (listener != null) {
						listener.onRefresh();
					}
				}
				// 刷新中停在内容高度，否则收起
				setHeaderHeight(pullRefreshing ? contentHeight : 0);
			}
			// A footer pulled above 50 px starts a load; the margin returns to 0 on every release.
			if (getFooterMargin() > 0) {
				if (getFooterMargin() > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				setFooterMargin(0);
			}
			break;
		}
		// The base ListView still handles every event, so scrolling and item clicks keep working.
		return super.onTouchEvent(ev);
	}

	/**
	 * 下拉松开时调用 onRefresh，点击或上拉底部时调用 onLoadMore
	 */
	public interface PullRefreshListener {
		void onRefresh();

		void onLoadMore();
	}
}
