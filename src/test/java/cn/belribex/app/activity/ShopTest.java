/*
 * Tests for the shop screens. They cover shops of one type reached from the home grid and the
 * door-to-door grid, and shop details with pictures, phone, paged goods, search and the cart
 * button. They also cover adding goods to the cart, nearby shops paged by ten, and the placeholder
 * goods list. Tests add records to server.seed, the fake server's JSON data, before a screen
 * requests them. They then wait for XListView counts that include one header row and one footer
 * row. logIn, names, loadMore and pullDown are static package helpers. logIn leaves a token in the
 * UserSession singleton, which later cart and login checks depend on.
 */
package cn.belribex.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.util.UserPrefs;
import app.util.UserSession;
import cn.belribex.app.AppTest;
import cn.belribex.app.R;
import cn.belribex.app.view.XListView;

public class ShopTest extends AppTest {
	/**
	 * The typeUuid the home grid's tag-5 icon is expected to send; it is also used to seed a new
	 * shop of that type.
	 */
	private static final String MARKET = "dfd5cdf3-ed9e-43bd-a3cf-728379818153";
	private final Application app = RuntimeEnvironment.getApplication();

	/** Logs the seed user in through the login screen. */
	static void logIn() {
		// Fills in the seed user's phone and password and waits until UserSession holds a token.
		// The login screen is not checked or finished here.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.user)).setText("13800000001");
		((EditText) login.findViewById(R.id.password)).setText("123456");
		login.findViewById(R.id.login).performClick();
		idleUntil(() -> UserSession.getInstance().hasToken());
	}

	/** The names shown in a shop list's rows (the list's header and footer left out). */
	static String names(ListView list, int nameId) {
		StringBuilder names = new StringBuilder();
		// Indices 1 through count minus 2 skip the header at 0 and the footer at count minus 1, so
		// a count of 3 reads only row 1. Each name gets a trailing semicolon, so one shop gives
		// "name;". Rows come from getView with no convertView, so they need not be on screen.
		for (int i = 1; i < list.getCount() - 1; i++) {
			View row = list.getAdapter().getView(i, null, list);
			names.append(((TextView) row.findViewById(nameId)).getText()).append(';');
		}
		return names.toString();
	}

	/** Binds a row to a shop with pictures, lets its picture come, then binds it to one without. */
	private static void rebindKeepsNoPicture(ListView list, int withPictures, int without) {
		// Shows that reusing a row for a shop with no pictures resets the image to the icon_shop
		// placeholder, instead of keeping the earlier shop's picture. It first waits for the image
		// to leave the placeholder, so the row really did hold a loaded picture.
		View row = list.getAdapter().getView(withPictures, null, list);
		ImageView image = row.findViewById(R.id.store_image);
		idleUntil(() -> shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.icon_shop);
		// Passing the same row as convertView imitates the list recycling a view.
		list.getAdapter().getView(without, row, list);
		assertEquals(R.drawable.icon_shop, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	static void loadMore(XListView list) {
		((View) list.findViewById(R.id.xlistview_footer_content).getParent()).performClick();
	}

	/**
	 * Builds a drag at x 50 from y 10 down to 310 in steps of 50, then releases at 310, a pull
	 * long enough to make the list refresh. Every event uses the same timestamp t.
	 */
	static void pullDown(View list) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		for (int y = 60; y <= 310; y += 50) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 310, 0));
	}

	/**
	 * Appends a shop in community v-cd-01 with the given type and an empty picture list, so its
	 * row shows the placeholder image.
	 */
	private void addShop(String uuid, String type, String name) {
		server.seed.getAsJsonArray("businesses").add(JsonParser.parseString("{\"uuid\":\"" + uuid + "\",\"typeUuid\":\"" + type
				+ "\",\"villageUuid\":\"v-cd-01\",\"name\":\"" + name + "\",\"address\":\"南门\",\"distance\":\"80米\",\"mobilePhone\":\"028-1\","
				+ "\"deliveryCharge\":0,\"businessImageList\":[]}"));
	}

	@Test
	public void shopsOfATypeFromTheHomeGridAndTheDoorToDoorServices() throws Exception {
		logIn();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The supermarket icon is found by its tag 5 on the view pager, and its intent is read
		// from the application shadow.
		main.findViewById(R.id.viewpager).findViewWithTag(5).performClick();
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(MARKET, intent.getStringExtra("typeUuid"));
		ShopShowActivity shops = Robolectric.buildActivity(ShopShowActivity.class, intent).setup().get();
		XListView list = shops.findViewById(R.id.dateshows);
		// A count of 3 means the header, one shop and the footer.
		idleUntil(() -> list.getCount() == 3);
		assertEquals(main.getString(R.string.super_market), ((TextView) shops.findViewById(R.id.head_title)).getText().toString());
		assertEquals("锦绣便利超市;", names(list, R.id.store_name));

		// The new shop is seeded after the first load, so it only appears once the pull-down
		// refresh requests the list again.
		addShop("b-new", MARKET, "新开超市");
		pullDown(list);
		idleUntil(() -> list.getCount() == 4);
		assertEquals("锦绣便利超市;新开超市;", names(list, R.id.store_name));
		// Row 1 is the first shop, which has pictures; row 2 is the new shop, whose picture list
		// is empty.
		rebindKeepsNoPicture(list, 1, 2);
		// Clicking position 2, the new shop, sends its uuid as the uuid extra.
		list.performItemClick(null, 2, 0);
		assertEquals("b-new", shadowOf(shops).getNextStartedActivity().getStringExtra("uuid"));

		VisitingService visiting = Robolectric.buildActivity(VisitingService.class).setup().get();
		GridView grid = visiting.findViewById(R.id.vs_gridview);
		// Four door-to-door types are expected. Position 0 opens ShopShowActivity titled with that
		// type's name.
		idleUntil(() -> grid.getCount() == 4);
		grid.performItemClick(null, 0, 0);
		intent = shadowOf(visiting).getNextStartedActivity();
		assertEquals("鲜花", intent.getStringExtra(ShopShowActivity.HEAD_TITLE_KEY));
		XListView flowers = Robolectric.buildActivity(ShopShowActivity.class, intent).setup().get().findViewById(R.id.dateshows);
		idleUntil(() -> flowers.getCount() == 3);
		assertEquals("花语鲜花店;", names(flowers, R.id.store_name));

		// With the login cleared, the next type tap shows the no_login toast and opens
		// LoginActivity instead.
		UserSession.getInstance().setLogin(null);
		grid.performItemClick(null, 1, 0);
		assertEquals(visiting.getString(R.string.no_login), ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(visiting).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void shopDetailsPicturesPhoneGoodsPagesSearchAndCartButton() {
		// Adds 21 goods to shop b-1001 on top of its 3. The first page then counts 22 rows: 20
		// goods plus header and footer.
		for (int i = 1; i <= 21; i++) {
			server.seed.getAsJsonArray("merchandises").add(JsonParser.parseString("{\"uuid\":\"m-x" + i
					+ "\",\"businessUuid\":\"b-1001\",\"name\":\"面包" + i + "\",\"detail\":\"\",\"currentPrice\":5,\"merchandiseImageList\":[]}"));
		}
		JsonArray pictures = server.find("businesses", "uuid", "b-1001").getAsJsonArray("businessImageList");
		// The picture list is doubled, and the pager then has 4 pages and 4 dots.
		pictures.addAll(pictures.deepCopy());
		ShopDatilsActivity shop = Robolectric.buildActivity(ShopDatilsActivity.class, new Intent().putExtra("uuid", "b-1001")).setup().get();
		XListView goods = shop.findViewById(R.id.goods_list);
		// The test waits for both the goods page and phoneNumber, so the dial check below has a
		// number.
		idleUntil(() -> goods.getCount() == 22 && shop.phoneNumber != null);
		assertEquals("锦绣花园南门 3 号商铺", ((TextView) shop.findViewById(R.id.store_address)).getText().toString());
		android.support.v4.view.ViewPager pager = shop.findViewById(R.id.shop_viewpager);
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(4, shop.<android.widget.LinearLayout>findViewById(R.id.viewGroup).getChildCount());
		// After jumping to the last page and back without animation, the pager holds only two
		// child views: page 0 and its one neighbour.
		pager.setCurrentItem(3, false);
		pager.setCurrentItem(0, false);
		assertEquals(2, pager.getChildCount());
		// The phone icon uses ACTION_DIAL, not ACTION_CALL.
		shop.findViewById(R.id.cell_image).performClick();
		Intent dial = shadowOf(shop).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:028-86001001", dial.getDataString());

		// The first load-more adds the last 4 goods, giving 26 rows (24 goods plus header and
		// footer). The second finds nothing and shows the no-more toast.
		loadMore(goods);
		idleUntil(() -> goods.getCount() == 26);
		loadMore(goods);
		runFor(Duration.ZERO);
		assertEquals("没有更多！", ShadowToast.getTextOfLatestToast());

		// Tapping the field, typing and tapping the search icon opens a popup whose list is
		// expected to hold one match.
		shop.findViewById(R.id.address_name).performClick();
		((EditText) shop.findViewById(R.id.address_name)).setText("牛奶");
		shop.findViewById(R.id.search_image).performClick();
		ListView found = (ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
		idleUntil(() -> found.getCount() == 1);
		assertEquals("鲜牛奶", ((TextView) found.getAdapter().getView(0, null, found).findViewById(R.id.goods_name)).getText().toString());

		// Without a login, the cart icon opens LoginActivity. After logIn it starts MainActivity,
		// and delivering that intent through newIntent shows the cart list.
		shop.findViewById(R.id.car_image).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
		logIn();
		shop.findViewById(R.id.car_image).performClick();
		Intent toCart = shadowOf(shop).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), toCart.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().newIntent(toCart).get();
		runFor(Duration.ZERO);
		assertTrue(main.findViewById(R.id.goods_car_listview).isShown());
	}

	@Test
	public void addingGoodsToTheCartNeedsALoginAndShowsThemInTheCartTab() {
		ShopDatilsActivity shop = Robolectric.buildActivity(ShopDatilsActivity.class, new Intent().putExtra("uuid", "b-1001")).setup().get();
		XListView goods = shop.findViewById(R.id.goods_list);
		// A count of 5 means the shop's 3 goods plus header and footer. Child 2 is the row whose
		// cart button is tapped; the cart line below names m-2002.
		idleUntil(() -> goods.getCount() == 5);
		View milk = goods.getChildAt(2);
		milk.findViewById(R.id.goods_car).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
		// The tap without a login also leaves the static loginRedirectCode at 10007.
		assertEquals(10007, UserSession.loginRedirectCode);

		// After logging in, two taps with a settle after each add the same goods twice. The server
		// cart keeps a single line with quantity 2.
		logIn();
		milk.findViewById(R.id.goods_car).performClick();
		settle();
		milk.findViewById(R.id.goods_car).performClick();
		settle();
		JsonObject line = server.seed.getAsJsonArray("carts").get(0).getAsJsonObject().getAsJsonArray("lines").get(0).getAsJsonObject();
		assertEquals("m-2002", line.get("merchandiseUuid").getAsString());
		assertEquals(2, line.get("merchandiseNum").getAsInt());
		// Adding to the cart sends a refresh_goods_car broadcast.
		assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "refresh_goods_car".equals(i.getAction())));

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.tab_rb_car).performClick();
		runFor(Duration.ZERO);
		ListView cart = main.findViewById(R.id.goods_car_listview);
		// The cart list is expected to have 3 rows. Position 1 holds the shop name, the goods name
		// and the quantity 2 in one view.
		idleUntil(() -> cart.getCount() == 3);
		View group = cart.getAdapter().getView(1, null, cart);
		assertEquals("锦绣便利超市", ((TextView) group.findViewById(R.id.shop_name)).getText().toString());
		assertEquals("鲜牛奶", ((TextView) group.findViewById(R.id.goods_name)).getText().toString());
		assertEquals("2", ((TextView) group.findViewById(R.id.shuzi_edit)).getText().toString());
	}

	@Test
	public void nearbyShopsTypesPagesOfTenAndTheShopsPage() {
		// Community v-cd-01 is saved so the nearby shops match the community addShop uses.
		UserPrefs.saveInvitionInfo(app, "v-cd-01", "锦绣花园", "成都市", "510100");
		ShopAround around = Robolectric.buildActivity(ShopAround.class).setup().get();
		GridView types = around.findViewById(R.id.sa_gridview);
		// Two nearby types are expected. Position 0 sends its name as EXTRA_HEAD_TITLE.
		idleUntil(() -> types.getCount() == 2);
		types.performItemClick(null, 0, 0);
		Intent intent = shadowOf(around).getNextStartedActivity();
		assertEquals("美食", intent.getStringExtra(ShopAroundShowActivity.EXTRA_HEAD_TITLE));

		// Ten seeded food shops join the two already there. The first page shows ten (12 rows with
		// header and footer), and load-more adds the last two (14 rows).
		for (int i = 1; i <= 10; i++) {
			addShop("b-f" + i, "bt-food", "小吃" + i);
		}
		ShopAroundShowActivity shops = Robolectric.buildActivity(ShopAroundShowActivity.class, intent).setup().get();
		XListView list = shops.findViewById(R.id.dateshows);
		idleUntil(() -> list.getCount() == 12);
		// The shops already in the seed come before the added ones.
		assertTrue(names(list, R.id.store_name).startsWith("老街火锅;蜀香面馆;小吃1;"));
		// Row 1 has pictures, and row 3 is the first added shop, which has none.
		rebindKeepsNoPicture(list, 1, 3);
		loadMore(list);
		idleUntil(() -> list.getCount() == 14);
		assertTrue(names(list, R.id.store_name).endsWith("小吃8;小吃9;小吃10;"));

		// Clicking a shop passes its page as accessHtmlUrl, and the details screen loads that URL
		// unchanged.
		list.performItemClick(null, 1, 0);
		intent = shadowOf(shops).getNextStartedActivity();
		String url = intent.getStringExtra("accessHtmlUrl");
		assertEquals("http://203.0.113.17:9999/app-server/files/business-b-1005.html", url);
		WebView page = Robolectric.buildActivity(ShopAroundDetailsActivity.class, intent).setup().get().findViewById(R.id.webview);
		assertEquals(url, shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void goodsGridShowsItsFifteenPlaceholderRows() {
		GoodsShowActivity goods = Robolectric.buildActivity(GoodsShowActivity.class).setup().get();
		XListView list = goods.findViewById(R.id.bargainshows);
		assertEquals(goods.getString(R.string.goods_title), ((TextView) goods.findViewById(R.id.head_title)).getText().toString());
		// 17 rows means 15 placeholder rows plus header and footer, present right after setup.
		assertEquals(17, list.getCount());
		loadMore(list);
		// The footer progress bar shows during load-more and is hidden within two seconds of
		// scheduler time.
		View progress = list.findViewById(R.id.xlistview_footer_progressbar);
		assertEquals(View.VISIBLE, progress.getVisibility());
		runFor(Duration.ofSeconds(2));
		assertEquals(View.INVISIBLE, progress.getVisibility());
		goods.findViewById(R.id.back_image).performClick();
		assertTrue(goods.isFinishing());
	}
}
