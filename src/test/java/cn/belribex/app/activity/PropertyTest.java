/*
 * Robolectric tests for the community-service screens: the property page in a WebView, the fee
 * month picker and order flow, the courier list with its call button, the parcel address picker
 * and the laundry screens. Most tests build one activity and click a view. They then take the
 * intent its shadow recorded as started and build the next activity from it, so each step feeds
 * the next. Tests that begin on the home grid first save a community through UserPrefs, because
 * the screens they open use it. Waiting, clock and fake-server helpers come from AppTest.
 */
package cn.belribex.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import app.util.UserPrefs;
import cn.belribex.app.AppTest;
import cn.belribex.app.R;
import cn.belribex.app.calendar.WheelAdapter;
import cn.belribex.app.calendar.WheelView;
import cn.belribex.app.view.CustomImageView;

public class PropertyTest extends AppTest {
	/**
	 * The application is used both for saving preferences and for shadow queries such as the
	 * latest popup window.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Clicks, then calls runFor with a zero duration, the pattern these tests use to let work
	 * posted by a click run before they assert anything.
	 */
	private static void click(View view) {
		view.performClick();
		runFor(Duration.ZERO);
	}

	/**
	 * Takes the next recorded started intent off the queue and checks that it targets the given
	 * class, so a second call sees the following one. It throws a NullPointerException if nothing
	 * was started.
	 */
	private static Intent started(Activity activity, Class<?> screen) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The home grid's icon of that position, clicked; gives the screen it starts. */
	private Intent homeGrid(int position, Class<?> screen) {
		// Community v-cd-01 is saved before MainActivity is built, and the property test later
		// expects this id inside the loaded page name.
		UserPrefs.saveInvitionInfo(app, "v-cd-01", "锦绣花园", "成都市", "510100");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Grid icons are told apart only by their Integer tag, so the whole decor view tree is
		// searched.
		click(find(main.getWindow().getDecorView(), position));
		return started(main, screen);
	}

	/**
	 * Depth-first search for the first CustomImageView whose tag equals the position boxed as an
	 * Integer; a tag of another type, such as Long, never matches. It returns null when nothing
	 * matches, and click then throws.
	 */
	private static View find(View view, int position) {
		if (view instanceof CustomImageView && Integer.valueOf(position).equals(view.getTag())) {
			return view;
		}
		// The instanceof test sits in the loop condition, so a leaf view skips the loop and falls
		// through to null.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), position);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void propertyPageOfTheCommunityLoadsInTheWebView() {
		// Position 0 on the home grid opens the property screen, and its intent is reused below
		// for a second community.
		Intent intent = homeGrid(0, ManagementServiceActivity.class);
		WebView web = Robolectric.buildActivity(ManagementServiceActivity.class, intent).setup().get().findViewById(R.id.webview);
		// The URL is not loaded during setup itself, so the test waits until the shadow has
		// recorded one.
		idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
		assertEquals("http://203.0.113.17:9999/app-server/files/property-v-cd-01.html", shadowOf(web).getLastLoadedUrl());

		// The same intent is reused with community v-cd-02 saved instead, and no URL is expected
		// to load. settle lets pending work finish before the check.
		UserPrefs.saveInvitionInfo(app, "v-cd-02", "翠竹苑", "成都市", "510100");
		WebView none = Robolectric.buildActivity(ManagementServiceActivity.class, intent).setup().get().findViewById(R.id.webview);
		settle();
		assertNull(shadowOf(none).getLastLoadedUrl());
	}

	/**
	 * Reads WheelView's private adapter field by reflection and returns its item count, which is
	 * the number of days the day wheel offers. It throws if the field is renamed.
	 */
	private static int days(WheelView wheel) throws Exception {
		Field adapter = WheelView.class.getDeclaredField("adapter");
		adapter.setAccessible(true);
		return ((WheelAdapter) adapter.get(wheel)).getItemsCount();
	}

	@Test
	public void propertyFeesPickAMonthAndOpenTheOrder() throws Exception {
		ManagementPayActivity pay = Robolectric.buildActivity(ManagementPayActivity.class).setup().get();
		ListView list = pay.findViewById(R.id.listView);
		// There are two fee rows, and only the first shows its header table layout.
		assertEquals(2, list.getChildCount());
		assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.first_tablelayout).getVisibility());
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.first_tablelayout).getVisibility());

		// Tapping the second row's end date starts the year-month picker for a result.
		click(list.getChildAt(1).findViewById(R.id.end_date));
		IntentForResult pick = shadowOf(pay).getNextStartedActivityForResult();
		YearMonthSelect select = Robolectric.buildActivity(YearMonthSelect.class, pick.intent).setup().get();
		WheelView year = select.findViewById(R.id.year), month = select.findViewById(R.id.month), day = select.findViewById(R.id.day);
		// The year wheel index is the offset from 1902, so 113 is 2015. Month index 5 is June,
		// which has 30 days.
		assertEquals(2015 - 1902, year.getCurrentItem());
		assertEquals(5, month.getCurrentItem());
		assertEquals(30, days(day));
		// Month index 1 is February: 28 days in 2015, and 29 once the year becomes the leap year
		// 2016. Index 6 is July, with 31 days.
		month.setCurrentItem(1);
		assertEquals(28, days(day));
		year.setCurrentItem(2016 - 1902);
		assertEquals(29, days(day));
		month.setCurrentItem(6);
		assertEquals(31, days(day));

		// Finish sets a result and closes the picker. The test hands that result back to the pay
		// screen itself through receiveResult.
		click(select.findViewById(R.id.finish));
		assertTrue(select.isFinishing());
		shadowOf(pay).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		runFor(Duration.ZERO);
		// The picked year and month index 6 come out as 2016年7月 in the toast, so months are shown
		// counting from 1.
		assertEquals("2016年7月", ShadowToast.getTextOfLatestToast());

		// Confirming opens the order screen. Pay there starts the payment-method screen, and back
		// starts the fee screen again.
		click(pay.findViewById(R.id.management_cost_determine));
		Activity order = Robolectric.buildActivity(ManagementPayOrderActivity.class, started(pay, ManagementPayOrderActivity.class)).setup().get();
		click(order.findViewById(R.id.order_pay));
		started(order, PayWaysActivity.class);
		click(order.findViewById(R.id.order_back));
		started(order, ManagementPayActivity.class);
	}

	@Test
	public void couriersOfTheCommunityAndTheirCallButton() {
		// Home grid position 4 opens the courier list.
		Activity express = Robolectric.buildActivity(ExpressageNewActivity.class, homeGrid(4, ExpressageNewActivity.class)).setup().get();
		LinearLayout phones = express.findViewById(R.id.phone_layout);
		// The phone layout is expected to fill to two rows after setup, and the second row is
		// checked.
		idleUntil(() -> phones.getChildCount() == 2);
		assertEquals("李师傅", ((TextView) phones.getChildAt(1).findViewById(R.id.name)).getText().toString());
		assertEquals("13900000012", ((TextView) phones.getChildAt(1).findViewById(R.id.phone)).getText().toString());
		// The call button fires ACTION_CALL with a tel: URI made from that row's number.
		click(phones.getChildAt(1).findViewById(R.id.call_btn));
		Intent call = shadowOf(express).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13900000012", call.getDataString());
		click(express.findViewById(R.id.send));
		started(express, SendExpressageActivity.class);
	}

	@Test
	public void sendAParcelPicksTheAddress() {
		// The plain parcel screen is built directly, with no community saved first.
		Activity expressage = Robolectric.buildActivity(ExpressageActivity.class).setup().get();
		click(expressage.findViewById(R.id.send));
		Activity send = Robolectric.buildActivity(SendExpressageActivity.class, started(expressage, SendExpressageActivity.class)).setup().get();
		((EditText) send.findViewById(R.id.expressage_recipients_name)).setText("王五");
		((EditText) send.findViewById(R.id.expressage_recipients_phone)).setText("13700000000");

		// Tapping the address field opens a PopupWindow of wheels, found through the application
		// shadow's latest popup.
		click(send.findViewById(R.id.expressage_recipients_address));
		View picker = shadowOf(app).getLatestPopupWindow().getContentView();
		((WheelView) picker.findViewById(R.id.wheelView_sheng)).setCurrentItem(1);
		((WheelView) picker.findViewById(R.id.wheelView_qu)).setCurrentItem(1);
		// Saving with province index 1 and district index 1 gives the address asserted below. The
		// toast joins name, phone and address with no separators.
		click(picker.findViewById(R.id.btn_save));
		assertEquals("王五13700000000浙江省杭州市西湖区", ShadowToast.getTextOfLatestToast());
		assertEquals("浙江省杭州市西湖区", ((TextView) send.findViewById(R.id.expressage_recipients_address)).getText().toString());
		// Saving also dismisses the popup.
		assertTrue(!shadowOf(app).getLatestPopupWindow().isShowing());
	}

	@Test
	public void laundryOpensTheShopListAndTheStore() {
		// The go button opens the shop list titled with clothing_title.
		Activity clean = Robolectric.buildActivity(ClothingDryCleanActivity.class).setup().get();
		click(clean.findViewById(R.id.go));
		Activity shops = Robolectric.buildActivity(ShopShowActivity.class, started(clean, ShopShowActivity.class)).setup().get();
		assertEquals(clean.getString(R.string.clothing_title), ((TextView) shops.findViewById(R.id.head_title)).getText().toString());

		Activity store = Robolectric.buildActivity(ClothingStoreActivity.class).setup().get();
		// Five store items are expected right after setup, with no waiting.
		assertEquals(5, ((ListView) store.findViewById(R.id.storeitem_list)).getAdapter().getCount());
		// The back image finishes the store screen.
		click(store.findViewById(R.id.back_image));
		assertTrue(store.isFinishing());
	}
}
