/*
 * Lists the shops of one category, one page at a time. The title and category uuid come from the
 * intent extras, and the first request runs right away. requestShops sends the category, the
 * village, the page number and the page size to findBusinessByTypeUuid, with
 * ShopAroundListCallback handling the reply. Pull-to-refresh is off; only load-more is on, driven
 * by ShopAroundRefreshListener.
 */
package cn.belribex.app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belribex.app.R;
import app.adapter.ShopAdapter;
import app.api.ServerApi;
import app.util.AppUtil;
import app.util.UserPrefs;
import cn.belribex.app.view.XListView;
import http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class ShopAroundShowActivity extends BaseActivity implements OnClickListener{
	/**
	 * Extra keys written by ShopAround.onItemClick.
	 */
	public static final String EXTRA_HEAD_TITLE = "headTitle";
	
	public static final String EXTRA_TYPE_UUID = "typeUuid";

	private ImageView backImage;

	private TextView titleText;

	XListView listView;
	
	ShopAdapter adapter;
	
	private String typeUuid;
	
	/**
	 * The list shared with ShopAdapter; the list view shows whatever it holds.
	 */
	List<cn.belribex.app.modle.ShopAround> shops = new ArrayList<cn.belribex.app.modle.ShopAround>();
	
	String refreshTime = AppUtil.currentTime();
	/**
	 * Sent as "start" unchanged, so the first request is start=1, limit=10; the next page would
	 * send start=2.
	 */
	int page = 1;
	private int pageSize = 10;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.datashows_choose);

		initViews();
		
		loadIntentData();
	}

	public void initViews() {
		backImage = (ImageView) findViewById(R.id.back_image);
		
		titleText = (TextView) findViewById(R.id.head_title);

		listView = (XListView)findViewById(R.id.dateshows);
		
		// Load-more is on and pull-to-refresh is off, so the refresh listener is reached only by
		// loading more.
		listView.setLoadMoreEnabled(true);
		listView.setRefreshEnabled(false);
		listView.setPullRefreshListener(loadMoreListener);
		listView.setRefreshTime(refreshTime);
		
		adapter = new ShopAdapter(this, shops);
		listView.setAdapter(adapter);
		
		backImage.setOnClickListener(this);
		
		listView.setOnItemClickListener(new ShopAroundItemClickListener(this));
	}

	public void loadIntentData() {
		if (this.getIntent() != null) {
			// getExtras() is used here, so the extras are expected to be present.
			String headTitle = this.getIntent().getExtras().getString(EXTRA_HEAD_TITLE);
			titleText.setText(headTitle);
			typeUuid = this.getIntent().getExtras().getString(EXTRA_TYPE_UUID);
			requestShops();
		}
	}

	// 更新加载更多的回调
	private XListView.PullRefreshListener loadMoreListener = new ShopAroundRefreshListener(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_image:
			finish();
			break;
		}
	}
	
	final void requestShops(){
		RequestParams params = new RequestParams();
		params.addParam("childUuid", typeUuid);
		params.addParam("villageUuid", UserPrefs.getVillageUuid(this));
		params.addParam("start", String.valueOf(page));
		params.addParam("limit", String.valueOf(pageSize));
		ServerApi.getInstance().findBusinessByTypeUuid(this, params, new ShopAroundListCallback(this, this));
	}
}
