/*
 * Tests the order list and order detail screens for one order of the logged-in user. The @Before
 * method seeds two orders, the user's order o-1 with two businesses and another user's order, then
 * logs in. The list test decodes the QR code with ZXing and follows the share and detail clicks.
 * The detail test reads the screen's figures, then edits the business statuses in the server JSON
 * and builds a fresh detail screen, so the buttons show the refund states.
 */
package cn.belribex.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.belribex.app.AppTest;
import cn.belribex.app.R;
import cn.belribex.app.modle.GoodsPay;

public class MyOrderTest extends AppTest {
	/**
	 * A single-quoted JSON fragment spliced into each goods entry to give it one image path;
	 * Gson's JsonParser.parseString reads single quotes leniently.
	 */
	private static final String GOODS = "'merchandiseImagePath':['http://203.0.113.17:9999/app-server/files/picture.png']";

	/** The seed user's order o-1 (锦绣便利超市 93.00 and 川味小厨 31.00, both to pay, 500 coins off) and another user's order; logs in. */
	@Before
	public void logInWithOrders() {
		// The figures agree: goods 18 + 2 × 12.5 + 45 = 88 and 28 make 116, delivery 8 makes 124,
		// and 500 coins take off 5, leaving 119. payStatus 1 with goodsStatus 1 is the unpaid
		// state shown as 待发货.
		server.seed.add("orders", JsonParser.parseString("[{'orderNum':'o-1','orderCode':'20240501120000001','userUuid':'u-1001',"
				+ "'createTime':'2024-05-01 12:00:00','receiveAddress':'锦绣花园3-2-301','merchandiseTotalPrice':116.0,'deliveryTotalCharge':8.0,"
				+ "'currentTotalPrice':124.0,'easyMoneyTotalNum':500,'actualTotalPay':119.0,'ordersBusinessDetailVoList':["
				+ "{'ordersBusinessUuid':'ob-1','businessOrderNum':'20240501120000001-1','name':'锦绣便利超市','currentPrice':93.0,'actualTotalPay':88.0,"
				+ "'payStatus':1,'goodsStatus':1,'ordersMerchandiseVoList':[{'name':'矿泉水','number':1,'currentPrice':18.0," + GOODS + "},"
				+ "{'name':'鲜牛奶','number':2,'currentPrice':12.5," + GOODS + "},{'name':'东北大米','number':1,'currentPrice':45.0," + GOODS + "}]},"
				+ "{'ordersBusinessUuid':'ob-2','businessOrderNum':'20240501120000001-2','name':'川味小厨','currentPrice':31.0,'actualTotalPay':31.0,"
				+ "'payStatus':1,'goodsStatus':1,'ordersMerchandiseVoList':[{'name':'宫保鸡丁','number':1,'currentPrice':28.0," + GOODS + "}]}]},"
				+ "{'orderNum':'o-2','orderCode':'20240502120000002','userUuid':'u-1002','createTime':'2024-05-02 12:00:00','ordersBusinessDetailVoList':[]}]"));
		ShopTest.logIn();
	}

	/** The text of the last view with that id (the detail's goods rows reuse the order's goods_price). */
	private static String text(View view, int id) {
		return ((TextView) OrderTest.last(view, id)).getText().toString();
	}

	/**
	 * Peeks, so the intent stays queued and a later getNextStartedActivity still returns it.
	 */
	private static String started(Activity activity) {
		return shadowOf(activity).peekNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Returns the live object in the server's JSON, so changing its properties changes what the
	 * next request answers.
	 */
	private JsonObject part(int i) {
		return server.find("orders", "orderNum", "o-1").getAsJsonArray("ordersBusinessDetailVoList").get(i).getAsJsonObject();
	}

	private static OrderDetailActivity detail() {
		OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("orderNum", "o-1")).setup().get();
		// orderDetail is set when the server's answer has been applied, so the screen is complete
		// once it is non-null.
		idleUntil(() -> detail.orderDetail != null);
		return detail;
	}

	/** A view of the business's block on the detail screen. */
	private static View business(Activity detail, int i, int id) {
		return detail.<ViewGroup>findViewById(R.id.order_info_layout).getChildAt(i).findViewById(id);
	}

	@Test
	public void myOrdersListTheStandInsOrdersAndShareTheOrdersQrCode() throws Exception {
		UserCenterOrderActivity orders = Robolectric.buildActivity(UserCenterOrderActivity.class).setup().get();
		ListView list = orders.findViewById(R.id.userorder_listview);
		idleUntil(() -> list.getAdapter().getCount() == 3);
		// Row 1 is o-1's row; o-2 belongs to another user.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("订单号：20240501120000001", text(row, R.id.order_number));
		assertEquals("下单时间：2024-05-01 12:00:00", text(row, R.id.order_time));
		assertEquals(3, row.<ViewGroup>findViewById(R.id.order_image_layout).getChildCount());

		// Copies the QR bitmap's pixels into an ARGB int array for ZXing's luminance source; the
		// binarised image must decode to the order number o-1.
		Bitmap qr = ((BitmapDrawable) row.<ImageView>findViewById(R.id.qr_image).getDrawable()).getBitmap();
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		assertEquals("o-1", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
		row.findViewById(R.id.dai_recever_btn).performClick();
		// The share button starts a chooser, and the ACTION_SEND intent is its EXTRA_INTENT.
		Intent share = shadowOf(orders).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("朋友找你代收", share.getStringExtra(Intent.EXTRA_SUBJECT));

		row.findViewById(R.id.order_image_layout).performClick();
		assertEquals(OrderDetailActivity.class.getName(), started(orders));
		assertEquals("o-1", shadowOf(orders).getNextStartedActivity().getStringExtra("orderNum"));
	}

	@Test
	public void orderDetailPaysAnUnpaidOrderAndAppliesForARefundOfAPaidBusiness() {
		OrderDetailActivity detail = detail();
		View screen = detail.getWindow().getDecorView();
		// All figures are joined into one string, so a failure shows every field at once.
		assertEquals("订单号：20240501120000001 收货地址：锦绣花园3-2-301 116.0 8.0 124.0 500 119.0", text(screen, R.id.order_number) + " "
				+ text(screen, R.id.recevier_address) + " " + text(screen, R.id.goods_price) + " " + text(screen, R.id.deliver_price) + " "
				+ text(screen, R.id.all_price) + " " + text(screen, R.id.coin_count) + " " + text(screen, R.id.sure_price));
		assertEquals("锦绣便利超市 93.0元 待发货", ((TextView) business(detail, 0, R.id.shop_name)).getText() + " "
				+ ((TextView) business(detail, 0, R.id.shop_total_money)).getText() + " " + ((TextView) business(detail, 0, R.id.order_state)).getText());
		View milk = ((ViewGroup) business(detail, 0, R.id.order_goods_info)).getChildAt(1);
		assertEquals("鲜牛奶 X2 ￥12.5", text(milk, R.id.goods_name) + " " + text(milk, R.id.goods_count) + " " + text(milk, R.id.goods_price));
		// While the order is unpaid, business 0 has no button of its own; the order-level pay
		// button passes a GoodsPay with the number o-1 and 119.0.
		assertEquals(View.GONE, business(detail, 0, R.id.pay_order_btn).getVisibility());
		detail.findViewById(R.id.order_pay_btn).performClick();
		GoodsPay pay = (GoodsPay) shadowOf(detail).getNextStartedActivity().getSerializableExtra("goodsorder");
		assertEquals("o-1 119.0", pay.getOrderNum() + " " + pay.getActualTotalPay());

		// Business 0 becomes paid (payStatus 2, goodsStatus 4) and business 1 gets payStatus 4 and
		// goodsStatus 3. A new detail screen reads these states.
		part(0).addProperty("payStatus", 2);
		part(0).addProperty("goodsStatus", 4);
		part(1).addProperty("payStatus", 4);
		part(1).addProperty("goodsStatus", 3);
		OrderDetailActivity paid = detail();
		assertEquals(View.GONE, paid.findViewById(R.id.order_pay_btn).getVisibility());
		assertEquals(View.GONE, business(paid, 1, R.id.pay_order_btn).getVisibility());
		assertEquals("商家拒绝接单无货", ((TextView) business(paid, 1, R.id.order_state)).getText().toString());
		assertEquals("申请退款", ((TextView) business(paid, 0, R.id.pay_order_btn)).getText().toString());
		// Applying for a refund sets payStatus 3 on the server and the button reads 退款中; pressing
		// again cancels it, back to 2.
		business(paid, 0, R.id.pay_order_btn).performClick();
		idleUntil(() -> "已申请退款".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(3, part(0).get("payStatus").getAsInt());
		assertEquals("退款中", ((TextView) business(paid, 0, R.id.pay_order_btn)).getText().toString());
		business(paid, 0, R.id.pay_order_btn).performClick();
		idleUntil(() -> "已取消退款".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, part(0).get("payStatus").getAsInt());
		assertEquals("申请退款", ((TextView) business(paid, 0, R.id.pay_order_btn)).getText().toString());

		// The server now holds payStatus 4 while the screen still offers a refund. After the click
		// the server stays at 4 and the label is unchanged.
		part(0).addProperty("payStatus", 4);
		business(paid, 0, R.id.pay_order_btn).performClick();
		settle();
		assertEquals(4, part(0).get("payStatus").getAsInt());
		assertEquals("申请退款", ((TextView) business(paid, 0, R.id.pay_order_btn)).getText().toString());
	}
}
