/*
 * Checks the pull-to-refresh list's header and footer. setUp builds it with three items and a
 * listener that counts refresh and load-more calls, then makes it the activity's content. touch
 * sends synthetic motion events, and pullDown drags from y=10 to 310 before releasing. One test
 * follows the footer through enabling, loading and disabling; the other checks that pulling
 * refreshes only while refresh is enabled.
 */
package cn.belribex.app.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.belribex.app.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XListViewTest {

	private Activity activity;
	private XListView listView;
	private int refreshes;
	private int loads;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		listView = new XListView(activity, null);
		listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				List.of("a", "b", "c")));
		listView.setRefreshListener(new XListView.PullRefreshListener() {
			@Override
			public void onRefresh() {
				refreshes++;
			}

			@Override
			public void onLoadMore() {
				loads++;
			}
		});
		activity.setContentView(listView);
		// Lets work posted while attaching the list run before any test touches it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void touch(int action, float y) {
		long now = SystemClock.uptimeMillis();
		// x stays at 50; only y matters for a pull.
		MotionEvent event = MotionEvent.obtain(now, now, action, 50, y, 0);
		listView.dispatchTouchEvent(event);
		event.recycle();
	}

	/** 从顶部往下拉 300px 再松开 */
	private void pullDown() {
		touch(MotionEvent.ACTION_DOWN, 10);
		// Moves in six 50px steps, 60 to 310, so the list sees a gradual drag.
		for (int y = 60; y <= 310; y += 50) {
			touch(MotionEvent.ACTION_MOVE, y);
		}
		touch(MotionEvent.ACTION_UP, 310);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void loadMoreFooterFollowsTheSwitches() {
		View footerContent = listView.findViewById(R.id.xlistview_footer_content);
		View footer = (View) footerContent.getParent();
		assertEquals(View.GONE, footerContent.getVisibility());

		listView.setPullLoadEnable(true);
		assertEquals(View.VISIBLE, footerContent.getVisibility());
		footer.performClick();
		// One load starts; the second click comes while loading and does not call onLoadMore
		// again.
		footer.performClick(); // 加载中再点不会重复加载
		assertEquals(1, loads);
		// stopLoadMore ends the loading state, so the next click loads again.
		listView.stopLoadMore();
		footer.performClick();
		assertEquals(2, loads);

		listView.stopLoadMore();
		// With load more disabled, the footer content is hidden and clicks no longer reach
		// onLoadMore.
		listView.setLoadMoreEnabled(false);
		assertEquals(View.GONE, footerContent.getVisibility());
		footer.performClick();
		assertEquals(2, loads);
	}

	@Test
	public void pullDownRefreshesOnlyWhenEnabled() {
		TextView hint = (TextView) listView.findViewById(R.id.xlistview_header_hint_textview);
		pullDown();
		assertEquals(1, refreshes);
		assertEquals(activity.getString(R.string.xlistview_header_hint_loading), hint.getText().toString());
		// Stopping the refresh sets the header hint back to its normal text.
		listView.stopRefresh();
		assertEquals(activity.getString(R.string.xlistview_header_hint_normal), hint.getText().toString());

		listView.setRefreshEnabled(false);
		pullDown();
		assertEquals(1, refreshes);
	}
}
