/*
 * Shows the user's orders in a pull-refresh list, requesting page `page` with PAGE_SIZE (20)
 * through findMyOrdersList, with the result going to MyOrderListCallback. generateQrCodes encodes
 * each order number as a QR bitmap of size 130, stores it on that order, and then refreshes the
 * adapter once.
 */
package cn.belribex.app.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belribex.app.R;
import app.adapter.MyOrderAdapter;
import app.api.ServerApi;
import cn.belribex.app.modle.MyOrder;
import cn.belribex.app.qrcodescan.QrCodeEncoder;
import app.util.AppUtil;
import cn.belribex.app.view.XListView;

import com.google.zxing.WriterException;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单界面
 */
public class UserCenterOrderActivity extends BaseActivity implements
		View.OnClickListener {
	
	private ImageView backImage;
	private TextView titleView;
	
	XListView listView;
	MyOrderAdapter adapter;
	List<MyOrder> orders = new ArrayList<MyOrder>();
	String listTag = AppUtil.currentTime();
	int page = 1;
	int total;
	int offset = 0;
	private static final int PAGE_SIZE = 20;
	
	private XListView.PullRefreshListener loadListener = new MyOrderRefreshListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercenter_order);
		initViews();
		loadOrders();
	}

	/**
	 * 初始化view
	 */
	public void initViews() {
		backImage = (ImageView) findViewById(R.id.back_image);
		backImage.setOnClickListener(this);
		
		titleView = (TextView) findViewById(R.id.head_title);
		titleView.setText(getString(R.string.user_order));
		
		listView = (XListView) findViewById(R.id.userorder_listview);
		listView.setXListViewListener(loadListener);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		
		// The adapter is built over the orders list object itself, so orders filled in place, and
		// their QR bitmaps, show after a notify.
		adapter = new MyOrderAdapter(this,orders);
		listView.setAdapter(adapter);
	}
	
	/**
	 * 加载订单列表
	 */
	final void loadOrders(){
		ServerApi.getInstance().findMyOrdersList(this,
				page,
				PAGE_SIZE,
				new MyOrderListCallback(this));
	}
	
	/**
	 * 生成二维码
	 */
	final void generateQrCodes() {
		Bitmap qrBitamap;
		// An order whose encoding throws WriterException keeps whatever bitmap it already had, and
		// the loop moves on to the rest.
		for (int i = 0; i < orders.size(); i++) {
			try {
				qrBitamap = QrCodeEncoder.encode(orders.get(i).getOrderNum(), 130);
				orders.get(i).setQrBitamap(qrBitamap);
			} catch (WriterException e) {
				e.printStackTrace();
			}
		}
		// The adapter is notified once after all orders are processed, so the list redraws a
		// single time.
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_image:
			finish();
			break;
		}
	}
}
