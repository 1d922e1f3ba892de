/*
 * Tests the home tab of MainActivity and the screens it opens. These are the stored community with
 * its newest notices, the eight shortcuts and the bargain banner, pull-to-refresh picking up a
 * newly added notice, the notice lists by level, and the QR and camera demo screen. Each home
 * screen reads the community that home() saves into UserPrefs first, so the save must come before
 * the activity is built. Intents are read from the shadow of the application, where Robolectric
 * records every started activity.
 */
package cn.belribex.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.util.UserPrefs;
import cn.belribex.app.AppTest;
import cn.belribex.app.R;
import cn.belribex.app.modle.Notice;
import cn.belribex.app.qrcodescan.MipcaActivityCapture;

public class HomeTest extends AppTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Saves the village uuid, name, city and code before building MainActivity, because the home
	 * screen reads them during setup.
	 */
	private MainActivity home(String villageUuid) {
		UserPrefs.saveInvitionInfo(app, villageUuid, "锦绣花园", "成都市", "510100");
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void homeShowsTheStoredCommunityWithItsNewestNotices() {
		MainActivity main = home("v-cd-01");
		ViewGroup notices = main.findViewById(R.id.content);
		// Notices load asynchronously. The two expected rows come newest first.
		idleUntil(() -> notices.getChildCount() == 2);
		assertEquals("锦绣花园", text(main, R.id.address_name));
		assertEquals("成都市", text(main, R.id.city));
		assertEquals("停水通知", ((TextView) notices.getChildAt(0).findViewById(R.id.notice_name)).getText().toString());
		assertEquals("冬至包饺子活动", ((TextView) notices.getChildAt(1).findViewById(R.id.notice_name)).getText().toString());

		notices.getChildAt(1).performClick();
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(NoticeActivity.class.getName(), intent.getComponent().getClassName());
		// The second notice opens NoticeActivity with level 1.
		assertEquals(1, intent.getIntExtra("level", 0));

		// 服务器不认识的小区：首页保持原样，不显示公告
		MainActivity unknown = home("v-none");
		// Lets the request for the unknown village finish, so the empty notice area is checked
		// after the answer and not before it.
		settle();
		assertEquals(0, ((ViewGroup) unknown.findViewById(R.id.content)).getChildCount());
		assertEquals("锦绣花园", text(unknown, R.id.address_name));
	}

	@Test
	public void shortcutsBannerAndPullToRefresh() {
		MainActivity main = home("v-cd-01");
		ViewGroup first = main.findViewById(R.id.first_layout);
		ViewGroup second = main.findViewById(R.id.second_layout);
		// Expected targets of the eight shortcut cells in order. Indices 5 and 6 both open
		// ShopShowActivity and differ only by the headTitle extra checked for index 6.
		Class<?>[] screens = { ManagementServiceActivity.class, InformationActivity.class, LoginActivity.class,
				NeighborhoodActivity.class, ExpressageNewActivity.class, ShopShowActivity.class,
				ShopShowActivity.class, ShopAround.class };
		for (int i = 0; i < 8; i++) {
			// Cells 0 to 3 sit in the first row and 4 to 7 in the second. i % 4 picks the column,
			// so i = 5 clicks column 1 of the second row, and the click goes to each cell's first
			// child.
			ViewGroup row = i < 4 ? first : second;
			((ViewGroup) row.getChildAt(i % 4)).getChildAt(0).performClick();
			Intent intent = shadowOf(app).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			if (i == 6) {
				assertEquals(main.getString(R.string.order_dinner), intent.getStringExtra("headTitle"));
			}
		}

		main.findViewById(R.id.home_bargain).performClick();
		assertEquals(DemoPictureActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		ViewGroup notices = main.findViewById(R.id.content);
		idleUntil(() -> notices.getChildCount() == 2);
		// A copy of an existing notice with a new title and a later createTime, so after refresh
		// it must come first.
		JsonObject notice = server.find("notices", "title", "停水通知").deepCopy();
		notice.addProperty("title", "燃气安全检查");
		notice.addProperty("createTime", "2026-12-11 09:00:00");
		server.seed.getAsJsonArray("notices").add(notice);
		View refresh = main.findViewById(R.id.trymyRV);
		TextView updated = main.findViewById(R.id.pull_to_refresh_updated_at);
		// A press at y = 10 is followed by moves in 50-pixel steps from 60 to 610 and a release at
		// 610. That 600-pixel pull leaves the header in its loading state.
		long t = SystemClock.uptimeMillis();
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 60; y <= 610; y += 50) {
			refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 610, 0));
		assertEquals(main.getString(R.string.xlistview_header_hint_loading), text(main, R.id.pull_to_refresh_text));
		// One simulated second lets the refresh end: the header returns to its normal hint and the
		// updated-at label becomes visible.
		runFor(Duration.ofSeconds(1));
		assertEquals(main.getString(R.string.xlistview_header_hint_normal), text(main, R.id.pull_to_refresh_text));
		assertEquals(View.VISIBLE, updated.getVisibility());
		idleUntil(() -> "燃气安全检查".equals(((TextView) notices.getChildAt(0).findViewById(R.id.notice_name)).getText().toString()));

		// The home view made again on the same fragment (detached and attached back) keeps one page.
		FragmentManager fragments = main.getSupportFragmentManager();
		// Detaching and reattaching makes the fragment build its view again, and the pager must
		// then hold one page.
		Fragment home = fragments.findFragmentById(R.id.fl_content);
		fragments.beginTransaction().detach(home).commit();
		fragments.executePendingTransactions();
		fragments.beginTransaction().attach(home).commit();
		fragments.executePendingTransactions();
		assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter().getCount());
	}

	/**
	 * Keeps only the items that are Notice objects, skipping the list's header and footer rows,
	 * which hold other objects.
	 */
	private static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			if (list.getItemAtPosition(i) instanceof Notice) {
				titles.add(((Notice) list.getItemAtPosition(i)).getTitle());
			}
		}
		return titles;
	}

	@Test
	public void noticeListsOfTheCommunity() {
		UserPrefs.saveInvitionInfo(app, "v-cd-01", "锦绣花园", "成都市", "510100");
		Intent intent = new Intent(app, NoticeActivity.class).putExtra("level", NoticeActivity.URGENCY_LEVEL);
		NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class, intent).setup().get();
		// The urgent level lists two notices; common_btn then switches to the other list, which
		// holds one.
		idleUntil(() -> titles(notice.findViewById(R.id.common_list)).size() == 2);
		assertEquals(List.of("停水通知", "电梯检修"), titles(notice.findViewById(R.id.common_list)));

		notice.findViewById(R.id.common_btn).performClick();
		idleUntil(() -> titles(notice.findViewById(R.id.common_list)).size() == 1);
		assertEquals(List.of("冬至包饺子活动"), titles(notice.findViewById(R.id.common_list)));
	}

	@Test
	public void qrDemoShowsTheScannedText() {
		DemoPictureActivity demo = Robolectric.buildActivity(DemoPictureActivity.class).setup().get();
		demo.findViewById(R.id.test_btn).performClick();
		Intent scan = shadowOf(demo).getNextStartedActivityForResult().intent;
		assertEquals(MipcaActivityCapture.class.getName(), scan.getComponent().getClassName());

		// A cancelled scan shows no toast. An OK result shows the "result" extra as a toast.
		shadowOf(demo).receiveResult(scan, Activity.RESULT_CANCELED, null);
		assertNull(ShadowToast.getLatestToast());
		shadowOf(demo).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "1203"));
		assertEquals("1203", ShadowToast.getTextOfLatestToast());

		// External storage is set as mounted before onCameraClick, which then starts an
		// image-capture intent for result.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		demo.onCameraClick();
		Intent camera = shadowOf(demo).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		shadowOf(demo).receiveResult(camera, Activity.RESULT_OK, null);
		// The count is still 1, the scan's toast, so an OK camera result with no data adds no
		// toast.
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
