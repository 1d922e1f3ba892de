/*
 * Runs the account screens against StubServer and checks what the user sees, what the server
 * stores and what lands in preferences. It covers login from the cart tab, registration with an
 * SMS code, password reset, choosing a community and city, the agreement page, location lookup,
 * and two screens whose buttons do little. Each test builds activities directly, hands results
 * back by hand and waits on the main looper for the asynchronous replies.
 */
package cn.belribex.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Locale;

import app.adapter.CityAdapter;
import app.adapter.InvitionAdapter;
import app.util.Md5Util;
import app.util.PreferenceHelper;
import app.util.UserPrefs;
import app.util.UserSession;
import cn.belribex.app.AppTest;
import cn.belribex.app.R;
import cn.belribex.app.modle.City;
import cn.belribex.app.modle.Invition;
import location.LocationHelper;
import stub.StubServer;

/**
 * Each test inherits a fresh StubServer and a logged-out session from AppTest.
 */
public class AccountTest extends AppTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * setup() takes the activity through create, start and resume until it is visible.
	 */
	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Sets the text directly, which still fires the field's text watchers.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Builds a new row view from the adapter and fires the item click with it, so no layout pass
	 * is needed.
	 */
	private static void clickRow(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
	}

	/** Hands the picker's result back to the screen that asked for it. */
	private static void returnResult(Activity caller, IntentForResult request, Activity picker) {
		// The picker must have finished itself; its result code and data then reach the caller as
		// the answer to the original request.
		assertTrue(picker.isFinishing());
		shadowOf(caller).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/**
	 * Waits up to AppTest's 10 s limit for the latest toast to show this text.
	 */
	private static void toastIs(String text) {
		idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Logs the seed user in on the login screen and gives the screen once the answer is in. */
	private static LoginActivity logIn(Intent intent, String password) {
		LoginActivity login = open(LoginActivity.class, intent);
		type(login, R.id.user, "13800000001");
		type(login, R.id.password, password);
		// Clearing toasts first lets the wait below end on this attempt's toast; a successful
		// login finishes the screen instead.
		ShadowToast.reset();
		login.findViewById(R.id.login).performClick();
		idleUntil(() -> login.isFinishing() || ShadowToast.shownToastCount() > 0);
		return login;
	}

	@Test
	public void logInFromTheCartTab() {
		MainActivity main = open(MainActivity.class, null);
		main.findViewById(R.id.tab_rb_car).performClick();
		IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		// Opening the cart tab with no login starts the login screen for a result and records
		// redirect code 10002.
		assertEquals(10002, UserSession.loginRedirectCode);

		LoginActivity login = open(LoginActivity.class, request.intent);
		// An empty phone, then a missing password, are refused on the click itself, so no waiting
		// is needed.
		login.findViewById(R.id.login).performClick();
		assertEquals(login.getString(R.string.phone_tips), ShadowToast.getTextOfLatestToast());
		type(login, R.id.user, "13800000001");
		login.findViewById(R.id.login).performClick();
		assertEquals(login.getString(R.string.password_error), ShadowToast.getTextOfLatestToast());
		type(login, R.id.password, "654321");
		login.findViewById(R.id.login).performClick();
		// This message comes from the server's reply, so the test waits for it; the refusal must
		// leave no token.
		toastIs("用户名或密码错误");
		assertFalse(UserSession.getInstance().hasToken());

		// The right password finishes the screen, fills the session and preferences, and sends
		// both refresh broadcasts.
		type(login, R.id.password, "123456");
		login.findViewById(R.id.login).performClick();
		idleUntil(login::isFinishing);
		assertEquals("u-1001", UserSession.getInstance().getLogin().getUuid());
		assertEquals("123456", UserPrefs.getPassword(app));
		assertEquals(UserSession.getInstance().getLogin().getToken(), UserPrefs.getToken(app));
		assertEquals("锦绣花园", UserPrefs.getInvitionName(app));
		assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "refresh_goods_car".equals(i.getAction())));
		assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "main.refresh".equals(i.getAction())));

		returnResult(main, request, login);
		assertEquals(main.getResources().getColor(R.color.headcolor), ((RadioButton) main.findViewById(R.id.tab_rb_car)).getCurrentTextColor());
	}

	@Test
	public void logInWithAnAccountOfNoCommunity() {
		// The seeded user is moved to village id v-none; login still succeeds but leaves no
		// village id in the session.
		server.find("users", "loginName", "13800000001").addProperty("villageUuid", "v-none");
		assertTrue(logIn(null, "123456").isFinishing());
		assertEquals("u-1001", UserSession.getInstance().getLogin().getUuid());
		assertNull(UserSession.getInstance().getVillageUuid());

		// The login endpoint is then answered with StubServer.ok(null), and the screen stays open
		// with the network error text.
		server.onApp("client/user/login.service", request -> StubServer.ok(null));
		assertFalse(logIn(null, "123456").isFinishing());
		assertEquals("网络连接错误！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void storedLoginRefusedByTheServerStillLoadsTheHomeTab() {
		// The stored credentials no longer match the server's password hash, so the stored login
		// gets no token.
		UserPrefs.saveUserInfo(app, "u-1001", "13800000001", "123456", "");
		UserPrefs.saveInvitionInfo(app, "v-cd-01", "锦绣花园", "成都市", "510100");
		server.find("users", "loginName", "13800000001").addProperty("password", Md5Util.getStringMd5("654321"));

		MainActivity main = open(MainActivity.class, null);
		LinearLayout notices = main.findViewById(R.id.content);
		// The home tab still loads the two notices of the stored community and shows its name.
		idleUntil(() -> notices.getChildCount() == 2);
		assertEquals("停水通知", ((TextView) notices.getChildAt(0).findViewById(R.id.notice_name)).getText().toString());
		assertEquals("锦绣花园", text(main, R.id.address_name));
		assertFalse(UserSession.getInstance().hasToken());
	}

	@Test
	public void registerWithAnSmsCodeThenLogIn() {
		LoginActivity login = open(LoginActivity.class, null);
		login.findViewById(R.id.regist).performClick();
		IntentForResult toRegist = shadowOf(login).getNextStartedActivityForResult();
		RegistActivity regist = open(RegistActivity.class, toRegist.intent);

		Button send = regist.findViewById(R.id.send_code);
		// A ten-digit phone is refused before any code is sent.
		type(regist, R.id.user, "1390000000");
		send.performClick();
		assertEquals(regist.getString(R.string.phone_tips), ShadowToast.getTextOfLatestToast());
		type(regist, R.id.user, "13900000002");
		// An eleven-digit phone disables the button and starts the countdown at 60.
		send.performClick();
		assertFalse(send.isEnabled());
		assertEquals(String.format(regist.getString(R.string.send_code_tip), 60), send.getText().toString());
		// The server records each sent code under the phone number in its seed data, which the
		// test reads back later.
		JsonObject codes = server.seed.getAsJsonObject("smsCodes");
		idleUntil(() -> codes.has("13900000002"));
		// Seeing 59 shows the countdown timer is running.
		idleUntil(() -> String.format(regist.getString(R.string.send_code_tip), 59).equals(send.getText().toString()));
		regist.sendingCode = false;

		regist.findViewById(R.id.area).performClick();
		IntentForResult toCity = shadowOf(regist).getNextStartedActivityForResult();
		ChooseCityActivity cities = open(ChooseCityActivity.class, toCity.intent);
		// The city list has four rows; row 2 is 成都市.
		idleUntil(() -> cities.listView.getCount() == 4);
		clickRow(cities.listView, 2);
		returnResult(regist, toCity, cities);
		assertEquals("成都市", text(regist, R.id.area));

		regist.findViewById(R.id.plot).performClick();
		IntentForResult toVillage = shadowOf(regist).getNextStartedActivityForResult();
		ChooseInvitationActivity villages = open(ChooseInvitationActivity.class, toVillage.intent);
		// The community picker lists two rows; row 0 is 翠竹苑.
		idleUntil(() -> villages.listView.getCount() == 2);
		clickRow(villages.listView, 0);
		returnResult(regist, toVillage, villages);
		assertEquals("翠竹苑", text(regist, R.id.plot));

		String code = codes.get("13900000002").getAsString();
		// A five-digit code is refused locally with code_tips.
		type(regist, R.id.get_code, "12345");
		regist.findViewById(R.id.regist).performClick();
		assertEquals(regist.getString(R.string.code_tips), ShadowToast.getTextOfLatestToast());
		// A six-digit code that differs from the real one: 222222 if the real code is 111111,
		// otherwise 111111. It passes the local checks and is refused by the server only after the
		// mismatch and agreement checks below.
		type(regist, R.id.get_code, code.equals("111111") ? "222222" : "111111");
		type(regist, R.id.password, "abc123");
		type(regist, R.id.pass_check, "abc124");
		regist.findViewById(R.id.regist).performClick();
		assertEquals(regist.getString(R.string.passwrod_error2), ShadowToast.getTextOfLatestToast());
		type(regist, R.id.pass_check, "abc123");
		regist.findViewById(R.id.regist).performClick();
		assertEquals(regist.getString(R.string.check_box), ShadowToast.getTextOfLatestToast());
		((CheckBox) regist.findViewById(R.id.agree_check)).setChecked(true);
		regist.findViewById(R.id.regist).performClick();
		toastIs("验证码错误");

		type(regist, R.id.get_code, code);
		regist.findViewById(R.id.regist).performClick();
		// The right code registers the user: the server stores the MD5 of the password and the
		// chosen community id, and preferences take the community name.
		idleUntil(regist::isFinishing);
		assertEquals(regist.getString(R.string.regist_success), ShadowToast.getTextOfLatestToast());
		JsonObject user = server.find("users", "loginName", "13900000002");
		assertEquals(Md5Util.getStringMd5("abc123"), user.get("password").getAsString());
		assertEquals("v-cd-02", user.get("villageUuid").getAsString());
		assertEquals("翠竹苑", UserPrefs.getInvitionName(app));

		// Back on the login screen the new phone is prefilled, and the new password logs in as the
		// new user.
		returnResult(login, toRegist, regist);
		assertEquals("13900000002", text(login, R.id.user));
		type(login, R.id.password, "abc123");
		login.findViewById(R.id.login).performClick();
		idleUntil(login::isFinishing);
		assertEquals(user.get("uuid").getAsString(), UserSession.getInstance().getLogin().getUuid());
	}

	@Test
	public void resetAForgottenPassword() {
		LoginActivity login = open(LoginActivity.class, null);
		login.findViewById(R.id.forget_password).performClick();
		ForgetPasswordActivity forget = open(ForgetPasswordActivity.class, shadowOf(login).getNextStartedActivity());
		type(forget, R.id.phone_nuber, "13800000001");
		forget.findViewById(R.id.send_code).performClick();
		JsonObject codes = server.seed.getAsJsonObject("smsCodes");
		idleUntil(() -> codes.has("13800000001"));
		// Beyond this point the code sent is known, so only the reset form remains.
		forget.isCounting = false;

		type(forget, R.id.code_edit, codes.get("13800000001").getAsString());
		type(forget, R.id.password_edit1, "abc789");
		type(forget, R.id.password_edit2, "abc789");
		forget.findViewById(R.id.finish_btn).performClick();
		idleUntil(forget::isFinishing);
		assertEquals("密码已重置，请用新密码登录", ShadowToast.getTextOfLatestToast());

		// After the reset the old password is refused and the new one logs in the same user.
		assertFalse(logIn(null, "123456").isFinishing());
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertTrue(logIn(null, "abc789").isFinishing());
		assertEquals("u-1001", UserSession.getInstance().getLogin().getUuid());
	}

	@Test
	public void chooseCommunityAndCityFromTheHomeTab() {
		UserPrefs.saveInvitionInfo(app, "v-cd-01", "锦绣花园", "成都市", "510100");
		MainActivity main = open(MainActivity.class, null);
		LinearLayout notices = main.findViewById(R.id.content);
		// The saved community v-cd-01 shows two notices before anything is changed.
		idleUntil(() -> notices.getChildCount() == 2);

		main.findViewById(R.id.select_invation).performClick();
		IntentForResult toVillage = shadowOf(main).getNextStartedActivityForResult();
		ChooseInvitationActivity villages = open(ChooseInvitationActivity.class, toVillage.intent);
		idleUntil(() -> villages.listView.getCount() == 2);
		villages.findViewById(R.id.searchContent).performClick();
		type(villages, R.id.searchContent, "翠");
		int[] at = new int[2];
		villages.listView.getLocationInWindow(at);
		// One timestamp serves every synthetic touch in this test.
		long t = SystemClock.uptimeMillis();
		// A down touch 10 px inside the list's top-left corner, sent through the window, must
		// close the search popup.
		villages.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
		assertFalse(villages.invitionPopup.isShowing());
		// Row 0 is 翠竹苑; choosing it saves v-cd-02 and reloads the notices to a single one.
		clickRow(villages.listView, 0);
		returnResult(main, toVillage, villages);
		assertEquals("翠竹苑", text(main, R.id.address_name));
		assertEquals("v-cd-02", UserPrefs.getInvitionUuid(app));
		idleUntil(() -> notices.getChildCount() == 1);
		assertEquals("垃圾分类宣传", ((TextView) notices.getChildAt(0).findViewById(R.id.notice_name)).getText().toString());

		main.findViewById(R.id.city).performClick();
		IntentForResult toCity = shadowOf(main).getNextStartedActivityForResult();
		ChooseCityActivity cities = open(ChooseCityActivity.class, toCity.intent);
		idleUntil(() -> cities.listView.getCount() == 4);
		// Row 0 holds the no-location entry, followed by the cities in list order.
		String[] names = { "暂无定位", "北京市", "成都市", "杭州市" };
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], ((City) cities.listView.getItemAtPosition(i)).getName());
		}
		View sideBar = cities.findViewById(R.id.sideBar);
		// A down touch at three quarters of the side bar's height must select position 3, the last
		// row.
		sideBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, sideBar.getHeight() * 3 / 4f, 0));
		assertEquals(3, cities.listView.getSelectedItemPosition());
		cities.findViewById(R.id.searchContent).performClick();
		// Typing "hang" filters the popup list to the single match 杭州市.
		type(cities, R.id.searchContent, "hang");
		ListView found = cities.cityPopup.getContentView().findViewById(R.id.listView);
		assertEquals(1, found.getCount());
		assertEquals("杭州市", ((City) found.getItemAtPosition(0)).getName());
		// Rows built from blank City and Invition models are clicked; any exception there fails
		// the test.
		new CityAdapter(cities, Collections.singletonList(new City())).getView(0, null, found).performClick();
		new InvitionAdapter(cities, Collections.singletonList(new Invition())).getView(0, null, found).performClick();
		cities.listView.getLocationInWindow(at);
		cities.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
		assertFalse(cities.cityPopup.isShowing());

		// Picking 北京市 updates the city at once, while the saved community switches to v-bj-01 only
		// after a reply, so the test waits before checking the name and first notice.
		clickRow(cities.listView, 1);
		returnResult(main, toCity, cities);
		assertEquals("北京市", text(main, R.id.city));
		idleUntil(() -> "v-bj-01".equals(UserPrefs.getInvitionUuid(app)));
		assertEquals("阳光小区", text(main, R.id.address_name));
		assertEquals("北京市", UserPrefs.getInvitionCityName(app));
		assertEquals("供暖试水", ((TextView) notices.getChildAt(0).findViewById(R.id.notice_name)).getText().toString());
	}

	@Test
	public void userAgreementLoadsItsPage() throws Exception {
		RegistActivity regist = open(RegistActivity.class, null);
		regist.findViewById(R.id.agreement).performClick();
		UserAgreementActivity agreement = open(UserAgreementActivity.class, shadowOf(regist).getNextStartedActivity());
		WebView page = agreement.findViewById(R.id.webview);
		// The agreement screen loads a bundled asset page, and the asset itself contains the
		// agreement title text.
		assertEquals("file:///android_asset/html/useragreement.html", shadowOf(page).getLastLoadedUrl());
		try (InputStream in = app.getAssets().open("html/useragreement.html")) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("用户协议"));
		}
	}

	/**
	 * Clears LocationHelper's static instance by reflection, so the next screen that uses it
	 * builds a new one and locates again.
	 */
	private static void freshLocationHelper() throws Exception {
		java.lang.reflect.Field instance = LocationHelper.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@Test
	public void locatedCityIsStoredAndListedFirst() throws Exception {
		LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// GPS is enabled with a last known fix, and the geocoder answers with the locality 杭州市.
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(30.27);
		fix.setLongitude(120.15);
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		Address address = new Address(Locale.CHINA);
		address.setLocality("杭州市");
		shadowOf(LocationManagerProxy.geocoder(app)).setFromLocation(Collections.singletonList(address));
		freshLocationHelper();
		open(MainActivity.class, null);
		// Opening the main screen locates and stores the city in preferences under the key city.
		idleUntil(() -> "杭州市".equals(new PreferenceHelper(app).getString("city", null)));

		ChooseCityActivity cities = open(ChooseCityActivity.class, null);
		idleUntil(() -> cities.listView.getCount() == 4);
		// The city picker shows the located city in row 0's lng_city field.
		assertEquals("杭州市", ((TextView) cities.listView.getAdapter().getView(0, null, cities.listView).findViewById(R.id.lng_city)).getText().toString());

		// The main screen opened again (after the first fix) locates once more.
		address.setLocality("成都市");
		shadowOf(LocationManagerProxy.geocoder(app)).setFromLocation(Collections.singletonList(address));
		open(MainActivity.class, null);
		idleUntil(() -> "成都市".equals(new PreferenceHelper(app).getString("city", null)));

		// With GPS off and a fresh helper, opening the main screen shows the GPS-off toast.
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		freshLocationHelper();
		open(MainActivity.class, null);
		assertTrue(ShadowToast.showedToast("GPS未开启;不能准确定位"));
	}

	@Test
	public void stubScreensOpenAndGoBack() {
		ModifyCoinPasswordActivity coin = open(ModifyCoinPasswordActivity.class, null);
		assertEquals(coin.getString(R.string.login_password_str), text(coin, R.id.head_title));
		// The confirm button leaves the screen open and shows no toast.
		coin.findViewById(R.id.confrim_btn).performClick();
		assertFalse(coin.isFinishing());
		// Robolectric clears toasts between tests, so null means none was shown in this one.
		assertNull(ShadowToast.getTextOfLatestToast());
		coin.findViewById(R.id.back_image).performClick();
		assertTrue(coin.isFinishing());

		// The settings screen's back image finishes it as well.
		UserCenterSetActivity set = open(UserCenterSetActivity.class, null);
		set.findViewById(R.id.user_back_image).performClick();
		assertTrue(set.isFinishing());
	}
}
