/*
 * Drives the user settings screens end to end under Robolectric against the `server` inherited
 * from AppTest. Each test logs the seed user in through openSettings, then types into fields and
 * clicks views through the pay-password, login-password, nickname and logout flows. It checks both
 * the toasts shown and the user record the server holds afterwards. Steps that depend on a server
 * reply wait with idleUntil instead of asserting at once. The `main` controller, set by
 * openSettings, is later paused and resumed to check that the main screen shows the changed state.
 */
package cn.belribex.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import app.util.Md5Util;
import app.util.UserPrefs;
import app.util.UserSession;
import cn.belribex.app.AppTest;
import cn.belribex.app.R;
import cn.belribex.app.modle.OrderInfo;
import stub.StubServer;

public class UserSettingTest extends AppTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Kept so a test can pause and resume the main screen after a settings change and read what it
	 * shows then.
	 */
	private ActivityController<MainActivity> main;

	/**
	 * Runs the activity through its setup lifecycle with the intent another screen started, so the
	 * extras that screen put in reach it.
	 */
	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Idling the main looper lets work the click posted there (started activities, dialogs,
		// toasts) run before the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void toastIs(String text) {
		// Toasts that follow a server reply appear later, so this waits until the latest toast
		// matches instead of reading it once.
		idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Starts the app with the seed user's stored login and opens the settings from the user centre. */
	private UserSettingActivity openSettings() {
		// Saves the seed user's login name and password before MainActivity starts, so the app can
		// log in with them; the next step waits for the resulting token before navigating.
		UserPrefs.saveUserInfo(app, "", "13800000001", "123456", "");
		main = Robolectric.buildActivity(MainActivity.class).setup();
		idleUntil(() -> UserSession.getInstance().hasToken());
		click(main.get(), R.id.tab_rb_mine);
		click(main.get(), R.id.user_center_set);
		// Opens settings from the intent the user-centre click actually started, not from a fresh
		// intent.
		return open(UserSettingActivity.class, shadowOf(main.get()).getNextStartedActivity());
	}

	@Test
	public void changeThePayPasswordAndTheLoginPassword() {
		// Gives the seed user an MD5-hashed pay password, so settings show the modify label and
		// the pay-password item opens the change screen;
		// setThePayPasswordThenTheOrderDialogChecksIt covers the unset case.
		server.find("users", "loginName", "13800000001").addProperty("payPassword", Md5Util.getStringMd5("135790"));
		UserSettingActivity settings = openSettings();
		assertEquals(settings.getString(R.string.modify_str), text(settings, R.id.pay_flag));
		click(settings, R.id.setting_coin_layout);
		ModifyLoginPasswordActivity pay = open(ModifyLoginPasswordActivity.class, shadowOf(settings).getNextStartedActivity());
		assertEquals(pay.getString(R.string.modify_pay_password), text(pay, R.id.head_title));
		type(pay, R.id.curren_password_edit, "111111");
		type(pay, R.id.new_password_edit, "246800");
		type(pay, R.id.confrim_password_edit, "246800");
		click(pay, R.id.confrim_btn);
		// The wrong current pay password is rejected only after a reply, hence waiting for the
		// toast.
		toastIs("原支付密码错误");
		type(pay, R.id.curren_password_edit, "135790");
		click(pay, R.id.confrim_btn);
		// The server keeps the MD5 of the new pay password, so waiting for it confirms the change
		// reached the record.
		idleUntil(() -> Md5Util.getStringMd5("246800").equals(server.find("users", "loginName", "13800000001").get("payPassword").getAsString()));
		toastIs("修改成功");
		// After a pay-password change the screen stays open, unlike the login-password change
		// below, which finishes it.
		assertFalse(pay.isFinishing());

		click(settings, R.id.login_password_layout);
		ModifyLoginPasswordActivity modify = open(ModifyLoginPasswordActivity.class, shadowOf(settings).getNextStartedActivity());
		assertEquals(modify.getString(R.string.modify_login_password_str), text(modify, R.id.head_title));
		// Empty fields, a new password containing a space, and a mismatched confirmation are each
		// answered with a toast at once, without waiting; only the wrong current password needs a
		// reply.
		click(modify, R.id.confrim_btn);
		assertEquals(modify.getString(R.string.oldpassword_tips), ShadowToast.getTextOfLatestToast());
		type(modify, R.id.curren_password_edit, "111111");
		type(modify, R.id.new_password_edit, "abc 12");
		click(modify, R.id.confrim_btn);
		assertEquals(modify.getString(R.string.password_error), ShadowToast.getTextOfLatestToast());
		type(modify, R.id.new_password_edit, "abc123");
		type(modify, R.id.confrim_password_edit, "abc124");
		click(modify, R.id.confrim_btn);
		assertEquals(modify.getString(R.string.confrim_passwrod_hint), ShadowToast.getTextOfLatestToast());
		type(modify, R.id.confrim_password_edit, "abc123");
		click(modify, R.id.confrim_btn);
		toastIs("原密码错误");

		// Read before the change because a login-password change logs the user out, and this token
		// must then be gone from both the server and the session.
		String token = UserPrefs.getToken(app);
		type(modify, R.id.curren_password_edit, "123456");
		click(modify, R.id.confrim_btn);
		idleUntil(modify::isFinishing);
		assertEquals(Md5Util.getStringMd5("abc123"), server.find("users", "loginName", "13800000001").get("password").getAsString());
		idleUntil(() -> !server.tokens.containsKey(token) && !UserSession.getInstance().hasToken());
		// The logout opens the login screen with the login name already filled in.
		LoginActivity login = open(LoginActivity.class, shadowOf(modify).getNextStartedActivity());
		assertEquals("13800000001", text(login, R.id.user));
	}

	@Test
	public void setThePayPasswordThenTheOrderDialogChecksIt() {
		UserSettingActivity settings = openSettings();
		// Without a payPassword in the seed record, settings show the unset label and the item
		// opens the set screen.
		assertEquals(settings.getString(R.string.no_setting), text(settings, R.id.pay_flag));
		click(settings, R.id.setting_coin_layout);
		SettingCoinPayPasswrodActivity set = open(SettingCoinPayPasswrodActivity.class, shadowOf(settings).getNextStartedActivity());
		// Five digits is refused as too short; next, six digits with a different confirmation is
		// refused.
		type(set, R.id.password_edit1, "13579");
		click(set, R.id.confrim_btn);
		assertEquals(set.getString(R.string.password_error), ShadowToast.getTextOfLatestToast());
		type(set, R.id.password_edit1, "135790");
		type(set, R.id.password_edit2, "135791");
		click(set, R.id.confrim_btn);
		assertEquals(set.getString(R.string.confrim_passwrod_hint), ShadowToast.getTextOfLatestToast());
		type(set, R.id.password_edit2, "135790");
		click(set, R.id.confrim_btn);
		idleUntil(set::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		// A successful set leaves the session's login reporting pay password status "1".
		assertEquals("1", UserSession.getInstance().getLogin().getPayPasswordStatus());

		AtomicReference<String> paid = new AtomicReference<>();
		// Records the order string the confirm screen sends and answers with a failure, so the
		// test checks only what would be paid.
		server.onApp("client/orders/goToPay.service", request -> {
			paid.set(request.param("addOrdersString"));
			return StubServer.fail("00002", "未支付");
		});
		// An order totalling 10, with an account holding 500 easy-money at rate 100; the test
		// spends 200 of it.
		OrderInfo order = new Gson().fromJson("{\"currentTotalPrice\":10,\"ordersBusinessVoList\":[],"
				+ "\"accountClientVo\":{\"easyMoneyTotalNum\":500,\"ryx_easy_money_rate\":100}}", OrderInfo.class);
		GoodsOrderConfirmActivity confirm = open(GoodsOrderConfirmActivity.class,
				new Intent(app, GoodsOrderConfirmActivity.class).putExtra("orderInfo", order));
		type(confirm, R.id.name_edit, "小王");
		type(confirm, R.id.phone_edit, "13800000001");
		type(confirm, R.id.village_edit1, "3");
		type(confirm, R.id.village_edit2, "2");
		type(confirm, R.id.village_edit3, "501");
		type(confirm, R.id.easy_enter_count, "200");
		click(confirm, R.id.to_pay_btn);
		// The wrong password 135791 is refused with pay_password_error and `paid` stays null; the
		// retry with 135790 sends the order.
		enter(ShadowDialog.getLatestDialog().findViewById(R.id.keyboard), "135791");
		toastIs(confirm.getString(R.string.pay_password_error));
		click(confirm, R.id.to_pay_btn);
		enter(ShadowDialog.getLatestDialog().findViewById(R.id.keyboard), "135790");
		idleUntil(() -> paid.get() != null);
		// The sent order carries the entered 200, not the account's 500.
		assertTrue(paid.get().contains("\"easyMoneyTotalNum\":200"));
	}

	/**
	 * Presses each digit key, found on the dialog keyboard by a tag equal to that digit, in order.
	 */
	private static void enter(View keyboard, String digits) {
		for (char digit : digits.toCharArray()) {
			keyboard.findViewWithTag(String.valueOf(digit)).performClick();
		}
	}

	@Test
	public void changeTheNickname() {
		UserSettingActivity settings = openSettings();
		// The seed user's nickname before any change.
		assertEquals("小王", text(settings, R.id.user_name));
		click(settings, R.id.user_name);
		EditText edit = settings.findViewById(R.id.update_name);
		assertEquals(View.VISIBLE, edit.getVisibility());
		assertEquals("小王", edit.getText().toString());
		// A blank name and a seven-character name both raise name_tips and leave the edit field
		// visible.
		edit.setText(" ");
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(settings.getString(R.string.name_tips), ShadowToast.getTextOfLatestToast());
		// Clearing the toast makes the next assertion see a newly shown toast rather than the one
		// from the blank name.
		ShadowToast.reset();
		edit.setText("一二三四五六七");
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(settings.getString(R.string.name_tips), ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, edit.getVisibility());

		edit.setText("小李");
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		idleUntil(() -> "小李".equals(server.find("users", "loginName", "13800000001").get("nickname").getAsString()));
		toastIs("修改成功");
		assertEquals(View.GONE, edit.getVisibility());
		assertEquals("小李", text(settings, R.id.user_name));

		// Pausing and resuming the main screen makes it show the new nickname.
		main.pause().resume();
		assertEquals("小李", text(main.get(), R.id.user_name));
	}

	@Test
	public void logOutFromTheSettings() {
		UserSettingActivity settings = openSettings();
		assertEquals("小王", text(main.get(), R.id.user_name));
		// Read before logout to check afterwards that the server dropped this token.
		String token = UserPrefs.getToken(app);
		click(settings, R.id.login_out_btn);
		idleUntil(settings::isFinishing);
		assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
		assertFalse(server.tokens.containsKey(token));
		assertFalse(UserSession.getInstance().hasToken());
		assertEquals("", UserPrefs.getToken(app));

		main.pause().resume();
		// Once resumed, the main screen shows the user-centre hint and the login view instead of a
		// name.
		assertEquals(main.get().getString(R.string.user_center_hint), text(main.get(), R.id.user_name));
		assertEquals(View.VISIBLE, main.get().findViewById(R.id.user_login).getVisibility());
	}
}
