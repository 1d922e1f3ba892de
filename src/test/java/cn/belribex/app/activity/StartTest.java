/*
 * Tests for startup and the main screen: splash timing and the first-run guide, the main tabs and
 * back key, automatic login from stored credentials, the update dialog for a newer server version,
 * and the network-error toast. Time moves only through runFor, so the splash delay is checked
 * against the scheduler's clock. shown reads MainActivity's private fragment fields by reflection
 * to tell which tab is visible.
 */
package cn.belribex.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.util.PreferenceHelper;
import app.util.UserPrefs;
import app.util.UserSession;
import cn.belribex.app.AppTest;
import cn.belribex.app.R;

public class StartTest extends AppTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Builds the splash screen and checks that nothing starts within 1500 ms. It then returns the
	 * activity started after 600 ms more, which places the delay between 1.5 and 2.1 seconds.
	 */
	private Intent splashOpens() {
		Robolectric.buildActivity(MainLoadingActivity.class).setup();
		runFor(Duration.ofMillis(1500));
		assertNull(shadowOf(app).peekNextStartedActivity());
		runFor(Duration.ofMillis(600));
		return shadowOf(app).getNextStartedActivity();
	}

	private static void click(View view) {
		view.performClick();
		runFor(Duration.ZERO);
	}

	/**
	 * Drags across the view's middle from x 300 to 20 over 60 ms, enough to move the guide to its
	 * next page.
	 */
	private static void swipeLeft(View view) {
		long t = SystemClock.uptimeMillis();
		float y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 100, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 20, y, 0));
	}

	@Test
	public void firstRunShowsTheGuideThenTheMainScreen() {
		Intent intent = splashOpens();
		assertEquals(GudieActivity.class.getName(), intent.getComponent().getClassName());

		GudieActivity guide = Robolectric.buildActivity(GudieActivity.class, intent).setup().get();
		LinearLayout dots = guide.findViewById(R.id.id_start_layout);
		// The dot of the current page is disabled, so after one swipe dot 0 is enabled and dot 1
		// is disabled.
		assertFalse(dots.getChildAt(0).isEnabled());
		swipeLeft(guide.findViewById(R.id.id_guide_scrolllayout));
		assertTrue(dots.getChildAt(0).isEnabled());
		assertFalse(dots.getChildAt(1).isEnabled());

		// Entering clears the isFirst preference, starts MainActivity and finishes the guide. That
		// is why the second splash run goes straight to MainActivity.
		guide.findViewById(R.id.enter_btn).performClick();
		assertFalse(new PreferenceHelper(app).getBoolean("isFirst", true));
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());

		assertEquals(MainActivity.class.getName(), splashOpens().getComponent().getClassName());
	}

	/**
	 * True when the named fragment is added and not hidden. It throws if the field is renamed or
	 * still null.
	 */
	private static boolean shown(MainActivity main, String name) throws Exception {
		java.lang.reflect.Field field = MainActivity.class.getDeclaredField(name);
		field.setAccessible(true);
		Fragment fragment = (Fragment) field.get(main);
		return fragment.isAdded() && !fragment.isHidden();
	}

	@Test
	public void mainScreenTabsAndBackKey() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Building MainActivity sends a main.refresh broadcast.
		assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "main.refresh".equals(i.getAction())));
		assertTrue(shown(main, "homeFragment"));
		settle();
		// With no community saved, the city and address fields show their default hints.
		assertEquals(main.getString(R.string.l1_city_default), String.valueOf(main.<TextView>findViewById(R.id.city).getHint()));
		assertEquals(main.getString(R.string.l1_invitation_default), String.valueOf(main.<TextView>findViewById(R.id.address_name).getHint()));

		click(main.findViewById(R.id.tab_rb_mine));
		assertTrue(shown(main, "mineFragment"));
		assertFalse(shown(main, "homeFragment"));

		// Without a login, the cart tab leaves the cart fragment hidden and starts login for a
		// result with request code 10002.
		click(main.findViewById(R.id.tab_rb_car));
		assertFalse(shown(main, "cartFragment"));
		assertEquals(10002, shadowOf(main).getNextStartedActivityForResult().requestCode);

		// The first back press only shows the exit_tips toast and does not finish. After settle,
		// no dialog has appeared.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(main.getString(R.string.exit_tips), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());

		settle();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void storedLoginLogsInAgainAndOpensTheCart() throws Exception {
		// Credentials stored in preferences make MainActivity log in by itself. The token it gets
		// is saved back to preferences and matches the session's.
		UserPrefs.saveUserInfo(app, "", "13800000001", "123456", "");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idleUntil(() -> UserSession.getInstance().hasToken());
		assertEquals("u-1001", UserSession.getInstance().getLogin().getUuid());
		assertEquals(UserSession.getInstance().getLogin().getToken(), UserPrefs.getToken(app));
		assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "main.refresh".equals(i.getAction())));

		// Once logged in, the cart tab shows the cart fragment directly.
		click(main.findViewById(R.id.tab_rb_car));
		assertTrue(shown(main, "cartFragment"));
	}

	@Test
	public void newerVersionOnTheServerShowsTheUpdateDialog() {
		// Raising the server version to 1.1 makes MainActivity show an alert whose message
		// includes that version.
		server.seed.getAsJsonObject("version").addProperty("version", "1.1");
		Robolectric.buildActivity(MainActivity.class).setup();
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("1.1"));
	}

	@Test
	public void failedRequestShowsTheNetworkErrorToast() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.user)).setText("13800000001");
		((EditText) login.findViewById(R.id.password)).setText("123456");

		// A handler that throws, and later a stopped server, both end in the same network-error
		// toast.
		server.onApp("client/user/login.service", request -> {
			throw new IllegalStateException("broken");
		});
		login.findViewById(R.id.login).performClick();
		idleUntil(() -> "网络连接错误！".equals(ShadowToast.getTextOfLatestToast()));

		// The toast is reset so the second wait cannot pass on the first toast.
		ShadowToast.reset();
		server.stop();
		login.findViewById(R.id.login).performClick();
		idleUntil(() -> "网络连接错误！".equals(ShadowToast.getTextOfLatestToast()));
		assertNotNull(login);
	}
}
