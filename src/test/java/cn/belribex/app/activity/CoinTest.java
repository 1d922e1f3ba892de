/*
 * Drives the coin screens under Robolectric against the test server. A logged-in user sees the
 * balance the server holds, and the pay button opens the recharge screen. The recharge screen
 * turns a typed amount into coins and bonus coins, refuses bad amounts with toasts, and records an
 * unpaid recharge order whose number travels to the pay screen. Each test calls ShopTest.logIn()
 * before building an activity, and uses idleUntil to wait for server answers.
 */
package cn.belribex.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.belribex.app.AppTest;
import cn.belribex.app.R;
import cn.belribex.app.modle.Rechardge;

public class CoinTest extends AppTest {

	/**
	 * Casts the view to TextView, so the id must name one on that activity.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void myCoinsShowTheStandInsBalanceAndOpenTheRecharge() {
		ShopTest.logIn();
		UserCenterMyCoinActivity coins = Robolectric.buildActivity(UserCenterMyCoinActivity.class).setup().get();
		// The balance arrives asynchronously, so the looper runs until the user's 1000 coins show
		// instead of asserting right after setup.
		idleUntil(() -> "1000".equals(text(coins, R.id.count)));
		coins.findViewById(R.id.pay_btn).performClick();
		assertEquals(RechargeCoinActivity.class.getName(), shadowOf(coins).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rechargeShowsWhatTheAmountBuysAndMakesAnUnpaidRechargeOrder() {
		ShopTest.logIn();
		RechargeCentreActivity centre = Robolectric.buildActivity(RechargeCentreActivity.class).setup().get();
		centre.findViewById(R.id.recharge_coin).performClick();
		RechargeCoinActivity recharge = Robolectric.buildActivity(RechargeCoinActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
		idleUntil(() -> "1000".equals(text(recharge, R.id.coin_count)));
		EditText amount = recharge.findViewById(R.id.pay_number);
		// Toasts are counted from this baseline, so earlier toasts do not skew the counts below.
		int toasts = ShadowToast.shownToastCount();
		// Pay with the field still empty is the first toast. Then 0.5 shows 50 coins, but pay
		// still refuses it with input_count, the second toast.
		recharge.findViewById(R.id.pay_btn).performClick();
		amount.setText("0.5");
		assertEquals("50", text(recharge, R.id.get_coin));
		recharge.findViewById(R.id.pay_btn).performClick();
		assertEquals(toasts + 2, ShadowToast.shownToastCount());
		assertEquals(recharge.getString(R.string.input_count), ShadowToast.getTextOfLatestToast());
		amount.setText(".");
		recharge.findViewById(R.id.pay_btn).performClick();
		assertEquals(toasts + 3, ShadowToast.shownToastCount());

		// 1.5 is accepted and shows 150 coins plus 15 bonus, the same 100 coins per unit as 0.5
		// giving 50.
		amount.setText("1.5");
		assertEquals("150", text(recharge, R.id.get_coin));
		assertEquals("15", text(recharge, R.id.pay_give));
		recharge.findViewById(R.id.pay_btn).performClick();
		idleUntil(() -> shadowOf(recharge).peekNextStartedActivity() != null);
		Intent intent = shadowOf(recharge).getNextStartedActivity();
		// The new recharge is the first entry of the server's recharges, and its number must match
		// the Rechardge passed as reInfo.
		JsonObject order = server.seed.getAsJsonArray("recharges").get(0).getAsJsonObject();
		assertEquals(order.get("orderNum").getAsString(), ((Rechardge) intent.getSerializableExtra("reInfo")).getOrderNum());
		assertEquals("150 15 1", order.get("easyMoneyNum") + " " + order.get("giveEasyMoneyNum") + " " + order.get("payStatus"));

		PayActiviy pay = Robolectric.buildActivity(PayActiviy.class, intent).setup().get();
		assertEquals("1.50", text(pay, R.id.pay_money));
		pay.findViewById(R.id.pay_next).performClick();
		// The payment answers with the failure toast, so the server balance stays at 1000.
		idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1000, server.find("users", "uuid", "u-1001").get("easyMoneyTotalNum").getAsInt());
	}
}
