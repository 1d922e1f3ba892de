/*
 * Tests the cart tab of MainActivity through checkout and payment against the test server.
 * openCart seeds carts for the user, logs in, opens the tab and sets the main and cart fields, so
 * every test calls it, directly or through confirmScreen, before using them. The tests cover
 * totals and select-all while editing, stale carts after bad answers or logout, and selection kept
 * to each shop. They also cover the confirmation form's checks and coin limits, the pay-password
 * dialog that creates the order, and the pay screens. The tall-screen qualifier lets cartView find
 * every row among the laid-out children.
 */
package cn.belribex.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.adapter.CartAdapter;
import app.util.UserPrefs;
import cn.belribex.app.AppTest;
import cn.belribex.app.R;
import cn.belribex.app.modle.GoodsPay;
import stub.StubServer;

/** A tall screen, so that the cart's rows are all laid out. */
@Config(qualifiers = "h1200dp")
public class OrderTest extends AppTest {
	/**
	 * Set by openCart and null until it runs.
	 */
	private MainActivity main;
	private ListView cart;

	/** Logs in with a cart of 锦绣便利超市 (矿泉水 18.00 ×1, 鲜牛奶 12.50 ×2) and 川味小厨 (宫保鸡丁 28.00 ×1), and opens the cart tab. */
	private void openCart() {
		// With no extra entry the list shows 4 items: two shop rows and two more, as an empty cart
		// shows 2.
		openCart("");
	}

	/** The same, with one more cart entry after those two. */
	private void openCart(String more) {
		// c-1 is b-1001 with m-2001 ×1 and m-2002 ×2, and c-2 is b-1003 with m-2004 ×1. The extra
		// text is placed inside the array, so it must begin with a comma.
		server.seed.add("carts", JsonParser.parseString("[{\"uuid\":\"c-1\",\"userUuid\":\"u-1001\",\"businessUuid\":\"b-1001\",\"lines\":["
				+ "{\"uuid\":\"l-1\",\"merchandiseUuid\":\"m-2001\",\"merchandiseNum\":1},{\"uuid\":\"l-2\",\"merchandiseUuid\":\"m-2002\",\"merchandiseNum\":2}]},"
				+ "{\"uuid\":\"c-2\",\"userUuid\":\"u-1001\",\"businessUuid\":\"b-1003\",\"lines\":[{\"uuid\":\"l-3\",\"merchandiseUuid\":\"m-2004\",\"merchandiseNum\":1}]}" + more + "]"));
		ShopTest.logIn();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.tab_rb_car).performClick();
		// Runs the posted work of the tab switch so the cart fragment exists before its list is
		// looked up.
		runFor(Duration.ZERO);
		cart = main.findViewById(R.id.goods_car_listview);
		idleUntil(() -> cart.getCount() == (more.isEmpty() ? 4 : 5));
	}

	/** A view of the laid-out cart: of the shop's row (item -1) or of one of its goods. */
	private View cartView(int shop, int item, int id) {
		// Runs pending layout first, so rows changed by the last click are laid out before their
		// children are read.
		runFor(Duration.ofMillis(50));
		// Child 0 comes before the shop rows, so shop 0 is child 1. Item -1 searches the shop row
		// itself; other items search child item of its goods_info_layout.
		View row = cart.getChildAt(1 + shop);
		return item < 0 ? row.findViewById(id) : ((ViewGroup) row.findViewById(R.id.goods_info_layout)).getChildAt(item).findViewById(id);
	}

	private String total() {
		return ((TextView) main.findViewById(R.id.total_money)).getText().toString();
	}

	private boolean allChecked() {
		// Checked state is read from the resource the select-all background was created from.
		return shadowOf(main.findViewById(R.id.all_check_btn).getBackground()).getCreatedFromResId() == R.drawable.car_check_btn_sel;
	}

	/** Checks out 锦绣便利超市's goods and opens the confirmation screen with the stand-in's order. */
	private GoodsOrderConfirmActivity confirmScreen() {
		// Checks all of shop 0 (43.00), presses checkout and builds the confirmation screen from
		// the intent it starts.
		openCart();
		cartView(0, -1, R.id.all_check_imageview).performClick();
		main.findViewById(R.id.to_balance_btn).performClick();
		idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
		return Robolectric.buildActivity(GoodsOrderConfirmActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	private static void type(android.app.Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** The last view with that id (the confirmation screen's goods rows reuse some of its ids). */
	static View last(View view, int id) {
		// Pre-order search in which a later match overwrites an earlier one, so the last view in
		// tree order wins; null if none matches.
		View found = view.getId() == id ? view : null;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View inChild = last(((ViewGroup) view).getChildAt(i), id);
			found = inChild != null ? inChild : found;
		}
		return found;
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) last(activity.getWindow().getDecorView(), id)).getText().toString();
	}

	private static void remark(GoodsOrderConfirmActivity confirm, String text) {
		// The remarks field sits in the last row of order_goods_info_layout.
		ViewGroup rows = confirm.findViewById(R.id.order_goods_info_layout);
		((EditText) rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.remarks_edit)).setText(text);
	}

	/**
	 * Fills name and building, unit and room. The phone field is left as the screen prefilled it
	 * from the user.
	 */
	private static void fillReceiver(GoodsOrderConfirmActivity confirm) {
		type(confirm, R.id.name_edit, "王小明");
		type(confirm, R.id.village_edit1, "3");
		type(confirm, R.id.village_edit2, "2");
		type(confirm, R.id.village_edit3, "301");
	}

	/**
	 * For each character, clicks every key whose label equals it. Every child of a keyboard row is
	 * cast to Button, so the layout must hold only buttons there.
	 */
	private static void enterPayPassword(String password) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		ViewGroup keyboard = (ViewGroup) dialog.findViewById(R.id.keyboard);
		for (char c : password.toCharArray()) {
			for (int r = 0; r < keyboard.getChildCount(); r++) {
				ViewGroup row = (ViewGroup) keyboard.getChildAt(r);
				for (int k = 0; k < row.getChildCount(); k++) {
					if (((Button) row.getChildAt(k)).getText().toString().equals(String.valueOf(c))) {
						row.getChildAt(k).performClick();
					}
				}
			}
		}
	}

	@Test
	public void editingTheCartKeepsTheTotalAndSelectAllWithTheCheckedItems() {
		openCart();
		// Worked totals: shop 1 gives 28.00, water adds 18 to make 46.00, and milk 2 × 12.50 makes
		// 71.00, when select-all turns on. The select-all button then toggles everything off and
		// on.
		cartView(1, -1, R.id.all_check_imageview).performClick();
		assertEquals("合计：￥28.00", total());
		cartView(0, 0, R.id.check_btn).performClick();
		assertEquals("合计：￥46.00", total());
		assertFalse(allChecked());
		cartView(0, 1, R.id.check_btn).performClick();
		assertEquals("合计：￥71.00", total());
		assertTrue(allChecked());
		main.findViewById(R.id.all_check_btn).performClick();
		assertEquals("合计：￥0.00", total());
		assertFalse(allChecked());
		main.findViewById(R.id.all_check_btn).performClick();
		assertEquals("合计：￥71.00", total());

		// Plus raises water to 2, adding 18 for 89.00. Minus at quantity 1 only toasts
		// input_right_count2, and typing 0 toasts input_right_count with the total unchanged.
		cartView(0, 0, R.id.jia_btn).performClick();
		assertEquals("合计：￥89.00", total());
		cartView(1, 0, R.id.jian_btn).performClick();
		assertEquals(main.getString(R.string.input_right_count2), ShadowToast.getTextOfLatestToast());
		((EditText) cartView(0, 1, R.id.shuzi_edit)).setText("0");
		assertEquals(main.getString(R.string.input_right_count), ShadowToast.getTextOfLatestToast());
		assertEquals("合计：￥89.00", total());

		// Deleting shop 1's only item removes cart c-2 on the server and its row; 89 − 28 leaves
		// 61.00, still all checked.
		cartView(1, 0, R.id.delete_btn).performClick();
		idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(3, cart.getCount());
		assertEquals(1, server.seed.getAsJsonArray("carts").size());
		assertEquals("合计：￥61.00", total());
		assertTrue(allChecked());
	}

	@Test
	public void cartTotalIsMoneyAndBadAnswersOrNoLoginLeaveNoStaleCart() {
		// Three times 0.1 as a double is not exactly 0.3, so the total must be rounded to two
		// decimals to read 0.30.
		server.find("merchandises", "uuid", "m-2004").addProperty("currentPrice", 0.1);
		openCart();
		cartView(1, -1, R.id.all_check_imageview).performClick();
		cartView(1, 0, R.id.jia_btn).performClick();
		cartView(1, 0, R.id.jia_btn).performClick();
		assertEquals("合计：￥0.30", total());

		// The settle request is answered with an empty object, and settle() lets that click run
		// its course.
		server.onApp("client/orders/goSettleAccounts.service", request -> new JsonObject());
		main.findViewById(R.id.to_balance_btn).performClick();
		settle();

		// Blank user info and the refresh broadcast must leave an empty cart: zero total,
		// select-all off and no shop rows. A pull with no login returns the header to its normal
		// hint.
		UserPrefs.saveUserInfo(main, "", "", "", "");
		main.sendBroadcast(new Intent("refresh_goods_car"));
		runFor(Duration.ZERO);
		assertEquals("合计：￥0.00", total());
		assertFalse(allChecked());
		assertEquals(2, cart.getCount());
		TextView hint = cart.findViewById(R.id.xlistview_header_hint_textview);
		ShopTest.pullDown(cart);
		runFor(Duration.ZERO);
		assertEquals(main.getString(R.string.xlistview_header_hint_normal), hint.getText().toString());

		ShopTest.logIn();
		idleUntil(() -> cart.getCount() == 4);
		// An error answer and then an ok answer with null data must both return the header to
		// normal; the null data also brings the network error toast.
		server.onApp("client/shoppingCart/findList.service", request -> StubServer.fail("10001", "busy"));
		ShopTest.pullDown(cart);
		idleUntil(() -> hint.getText().toString().equals(main.getString(R.string.xlistview_header_hint_normal)));
		server.onApp("client/shoppingCart/findList.service", request -> StubServer.ok(null));
		ShopTest.pullDown(cart);
		idleUntil(() -> "网络连接错误！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(main.getString(R.string.xlistview_header_hint_normal), hint.getText().toString());
	}

	@Test
	public void cartQuantitiesAndSelectionKeepToTheirOwnShops() {
		// Cart c-3 is a second row for b-1001, holding m-2003 and m-2001. Shops 0 and 2 share a
		// business but keep their own rows and goods.
		openCart(",{\"uuid\":\"c-3\",\"userUuid\":\"u-1001\",\"businessUuid\":\"b-1001\",\"lines\":[{\"uuid\":\"l-4\",\"merchandiseUuid\":\"m-2003\",\"merchandiseNum\":1},"
				+ "{\"uuid\":\"l-5\",\"merchandiseUuid\":\"m-2001\",\"merchandiseNum\":1}]}");
		cartView(0, -1, R.id.all_check_imageview).performClick();
		cartView(2, 0, R.id.check_btn).performClick();
		cartView(1, 0, R.id.check_btn).performClick();
		// 43.00 from shop 0, plus the first item of shop 2, plus 28.00 from shop 1, reads 116.00;
		// shop 0 still lists only its own two goods.
		assertEquals("合计：￥116.00", total());
		assertEquals(2, ((ViewGroup) cartView(0, -1, R.id.goods_info_layout)).getChildCount());

		((EditText) cartView(1, 0, R.id.shuzi_edit)).setText("");
		cartView(1, 0, R.id.jia_btn).performClick();
		// With the quantity field emptied, plus leaves it at 2.
		assertEquals("2", ((EditText) cartView(1, 0, R.id.shuzi_edit)).getText().toString());
		((EditText) cartView(1, 0, R.id.shuzi_edit)).setText("");
		cartView(1, 0, R.id.jian_btn).performClick();
		assertEquals("合计：￥116.00", total());
		((EditText) cartView(1, 0, R.id.shuzi_edit)).setText("12345678901");
		// 12345678901 is larger than any int, and it gets the count toast with the total
		// unchanged.
		assertEquals(main.getString(R.string.input_right_count), ShadowToast.getTextOfLatestToast());
		assertEquals("合计：￥116.00", total());

		// The list wraps CartAdapter in a HeaderViewListAdapter, so the adapter is unwrapped to
		// reach its items.
		CartAdapter adapter = (CartAdapter) ((HeaderViewListAdapter) cart.getAdapter()).getWrappedAdapter();
		adapter.getItem(2).setCartMerchandiseVoList(null);
		View row = adapter.getView(0, null, cart);
		// Row 0's view is reused for item 2, whose goods list is now null. The reused row must
		// drop the goods and the select-all listener left from item 0.
		adapter.getView(2, row, cart);
		assertEquals(0, row.<ViewGroup>findViewById(R.id.goods_info_layout).getChildCount());
		assertFalse(row.findViewById(R.id.all_check_imageview).hasOnClickListeners());
		cartView(1, 0, R.id.check_btn).performClick();
		assertEquals("合计：￥43.00", total());
	}

	@Test
	public void checkingOutTheCheckedGoodsOpensTheStandInsOrder() {
		openCart();
		main.findViewById(R.id.to_balance_btn).performClick();
		// Checkout with nothing checked only toasts input_select_goods.
		assertEquals(main.getString(R.string.input_select_goods), ShadowToast.getTextOfLatestToast());
		cartView(0, -1, R.id.all_check_imageview).performClick();
		main.findViewById(R.id.to_balance_btn).performClick();
		idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
		GoodsOrderConfirmActivity confirm = Robolectric.buildActivity(GoodsOrderConfirmActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals(2, confirm.<ViewGroup>findViewById(R.id.order_goods_info_layout).getChildCount());
		// Shop 0's goods 43.00 plus 5.00 delivery make 48.00. 1000 coins are worth 10.0, so 100
		// coins count as one unit.
		assertEquals("￥43.00", text(confirm, R.id.goods_price));
		assertEquals("￥5.00", text(confirm, R.id.deliver_price));
		assertEquals("合计：￥48.00", text(confirm, R.id.total_money));
		assertEquals("可用易币1000个，可抵扣10.0元", text(confirm, R.id.easy_money_count));
		assertEquals("配送小区：锦绣花园", text(confirm, R.id.order_village));
		assertEquals("13800000001", text(confirm, R.id.phone_edit));
	}

	@Test
	public void orderFormChecksAndCoinLimits() {
		server.find("users", "uuid", "u-1001").addProperty("easyMoneyTotalNum", 10000);
		GoodsOrderConfirmActivity confirm = confirmScreen();
		// Each row holds name, phone, building, unit, room and the name of the string resource
		// expected as the toast, found by getIdentifier. Rows check empty name, a nine-character
		// name, a short phone, an empty unit, and too-long building, unit and room values in turn.
		String[][] steps = { { "", "", "", "", "", "receivename_tips" }, { "王小明王小明王小明", "", "", "", "", "recivename_tips2" },
				{ "王小明", "1380000", "", "", "", "receivephone_tips" }, { "王小明", "13800000001", "3", "", "301", "village_tips" },
				{ "王小明", "13800000001", "1234", "2", "301", "village1_tips" }, { "王小明", "13800000001", "3", "2345", "301", "village2_tips" },
				{ "王小明", "13800000001", "3", "2", "123456789", "village3_tips" } };
		for (String[] step : steps) {
			int[] ids = { R.id.name_edit, R.id.phone_edit, R.id.village_edit1, R.id.village_edit2, R.id.village_edit3 };
			for (int i = 0; i < ids.length; i++) {
				type(confirm, ids[i], step[i]);
			}
			confirm.findViewById(R.id.to_pay_btn).performClick();
			assertEquals(step[5], confirm.getString(confirm.getResources().getIdentifier(step[5], "string", confirm.getPackageName())),
					ShadowToast.getTextOfLatestToast());
		}

		// An empty coin count is refused. 500 coins take 5.00 off 48.00, leaving 43.00; 10000
		// leaves the total at 43.00.
		type(confirm, R.id.easy_enter_count, "");
		assertEquals(confirm.getString(R.string.input_right_count), ShadowToast.getTextOfLatestToast());
		type(confirm, R.id.easy_enter_count, "500");
		assertEquals("可抵扣￥5.00", text(confirm, R.id.easy_to_money));
		assertEquals("￥5.0", text(confirm, R.id.coin_count));
		assertEquals("合计：￥43.00", text(confirm, R.id.total_money));
		type(confirm, R.id.easy_enter_count, "10000");
		assertEquals("合计：￥43.00", text(confirm, R.id.total_money));
		// 4800 coins, worth 48.00, the whole total, give the easy_error toast.
		type(confirm, R.id.easy_enter_count, "4800");
		assertEquals(confirm.getString(R.string.easy_error), ShadowToast.getTextOfLatestToast());

		type(confirm, R.id.easy_enter_count, "500");
		fillReceiver(confirm);
		confirm.findViewById(R.id.to_pay_btn).performClick();
		// The user has no pay password yet, so the dialog's OK button opens the screen that sets
		// one.
		ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
		assertEquals(SettingCoinPayPasswrodActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());

		// Hiding the coin area and entering a 101-character remark gives the remarks_tips toast.
		// The server still holds only its one seeded order.
		confirm.findViewById(R.id.btn_easy_layout).performClick();
		assertEquals(View.GONE, confirm.findViewById(R.id.easy_layout).getVisibility());
		remark(confirm, "很".repeat(101));
		confirm.findViewById(R.id.to_pay_btn).performClick();
		assertEquals(confirm.getString(R.string.remarks_tips), ShadowToast.getTextOfLatestToast());
		settle();
		assertEquals(1, server.seed.getAsJsonArray("orders").size());
	}

	@Test
	public void payingWithCoinsChecksThePayPasswordThenTheStandInMakesTheOrder() {
		// The stored payPassword decides which typed password passes: 654321 is refused and 123456
		// accepted below.
		server.find("users", "uuid", "u-1001").addProperty("payPassword", "e14fcd72fc01736928c70c08a0328de5");
		GoodsOrderConfirmActivity confirm = confirmScreen();
		fillReceiver(confirm);
		remark(confirm, "请放门口");
		type(confirm, R.id.easy_enter_count, "500");
		confirm.findViewById(R.id.to_pay_btn).performClick();
		enterPayPassword("654321");
		// The wrong password gives pay_password_error, closes the dialog and creates no order.
		idleUntil(() -> confirm.getString(R.string.pay_password_error).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(1, server.seed.getAsJsonArray("orders").size());

		confirm.findViewById(R.id.to_pay_btn).performClick();
		enterPayPassword("123456");
		// After the right password the confirmation screen finishes and opens PayActiviy with
		// 48.00 − 5.00 = 43.0 to pay.
		idleUntil(() -> confirm.isFinishing());
		Intent pay = shadowOf(confirm).getNextStartedActivity();
		assertEquals(PayActiviy.class.getName(), pay.getComponent().getClassName());
		assertEquals(43.0, ((GoodsPay) pay.getSerializableExtra("goodsorder")).getActualTotalPay(), 0);

		// The new order follows the seeded one. Its address joins the village name with building,
		// unit and room as 3-2-301, and it records the 500 coins and the remark.
		JsonObject order = server.seed.getAsJsonArray("orders").get(1).getAsJsonObject();
		assertEquals("锦绣花园3-2-301", order.get("receiveAddress").getAsString());
		assertEquals(500, order.get("easyMoneyTotalNum").getAsInt());
		JsonObject part = order.getAsJsonArray("ordersBusinessDetailVoList").get(0).getAsJsonObject();
		assertEquals("请放门口", part.get("message").getAsString());
		assertEquals(1, part.get("payStatus").getAsInt());
		// The user's 1000 coins drop by the 500 spent. The cart reloads without checked-out cart
		// c-1, leaving c-2 with 3 list items.
		assertEquals(500, server.find("users", "uuid", "u-1001").get("easyMoneyTotalNum").getAsInt());
		assertEquals(order.get("orderNum").getAsString(), ((GoodsPay) pay.getSerializableExtra("goodsorder")).getOrderNum());
		idleUntil(() -> cart.getCount() == 3);
		assertEquals("c-2", server.seed.getAsJsonArray("carts").get(0).getAsJsonObject().get("uuid").getAsString());
	}

	@Test
	public void alipayAnswersUnpaidUnlessTheBillingStandInIsSetPaid() {
		GoodsPay goods = new GoodsPay();
		goods.setOrderNum("o-1");
		goods.setActualTotalPay(43);
		PayActiviy pay = Robolectric.buildActivity(PayActiviy.class, new Intent().putExtra("goodsorder", goods)).setup().get();
		// The amount is shown with two decimals, 43 as 43.00.
		assertEquals("43.00", text(pay, R.id.pay_money));
		pay.findViewById(R.id.weixin_select_btn).performClick();
		pay.findViewById(R.id.pay_next).performClick();
		// WeChat pay only shows click_weixin_tips; Alipay then answers failure and the screen
		// stays open.
		assertEquals(pay.getString(R.string.click_weixin_tips), ShadowToast.getTextOfLatestToast());

		pay.findViewById(R.id.alipay_select_btn).performClick();
		pay.findViewById(R.id.pay_next).performClick();
		idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(pay.isFinishing());
		// The paid answer is a static switch, reset in finally so it cannot leak into later tests
		// even when an assertion fails.
		try {
			PayTask.setAnswerPaid(true);
			pay.findViewById(R.id.pay_next).performClick();
			idleUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
			assertTrue(pay.isFinishing());
		} finally {
			PayTask.setAnswerPaid(false);
		}

		PayWaysActivity ways = Robolectric.buildActivity(PayWaysActivity.class).setup().get();
		assertEquals(ways.getString(R.string.pay_ways), text(ways, R.id.head_title));
		// The back image finishes PayWaysActivity.
		ways.findViewById(R.id.back_image).performClick();
		assertTrue(ways.isFinishing());
	}
}
