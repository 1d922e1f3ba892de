/*
 * Shows one shop: an image carousel with dot indicators, a paged goods list, a dial button, a cart
 * button and an in-shop search popup. loadIntentData reads the shop "uuid", creates the
 * ShopSearchPopup, then requests the shop details and the first goods page. Callbacks bound to
 * this activity receive the replies through package-visible state such as imageUrls, goods and
 * phoneNumber. The back image and the hardware back key share one rule: close the popup if it is
 * showing, otherwise finish.
 */
package cn.belribex.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belribex.app.R;
import app.adapter.GoodsAdapter;
import app.api.ServerApi;
import cn.belribex.app.modle.GoodsInfo;
import cn.belribex.app.modle.Shop;
import app.util.AppUtil;
import app.util.ImageLoaderHelper;
import app.util.UserSession;
import cn.belribex.app.view.ScaleImageView;
import cn.belribex.app.view.ShopSearchPopup;
import cn.belribex.app.view.XListView;
import http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class ShopDatilsActivity extends BaseActivity implements ViewPager.OnPageChangeListener,OnClickListener{
	
	/**
	 * Used as both key and value of the extra that MainActivity receives from the cart button.
	 */
	public static final String EXTRA_GO_CAR = "goCar";
	
	private ImageView backImage;

	private EditText addressEdit;

	private ImageView searchImage;
	 
	TextView storeAddressView;

	private ImageView carImage;

	private ImageView mapImage;

	private ImageView cellImage;

	private ViewPager viewPager;

	XListView goodsList;

	private ImageView[] indicators;
	
	Shop shop;
	
	GoodsAdapter goodsAdapter;
	
	private ShopSearchPopup addressPopup;
	
	List<String> imageUrls = new ArrayList<String>();

	List<GoodsInfo> goods = new ArrayList<GoodsInfo>();
	
	/**
	 * Set from the "uuid" extra; both requests and the search popup use it.
	 */
	private String businessUuid = null;	// 商家的uuid

	String refreshTime = AppUtil.currentTime();
	/**
	 * Sent as "start" unchanged, with limit 20, so the first goods request is start=1, limit=20.
	 */
	int page = 1;
	private int pageSize = 20;
	
	/**
	 * Null until set; the dial button does nothing while it is null.
	 */
	String phoneNumber;
	
	int goodsTotal = 0; //商家商品总数
	
	private XListView.PullRefreshListener goodsLoadListener = new ShopDetailsRefreshListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.store_details_show);
		
		initViews();	 
		
		loadIntentData();
	}

	/**
	 * 
	 * Description: 初始化界面
	 */
	public void initViews() {
		
		backImage = (ImageView) findViewById(R.id.back_image);

		storeAddressView = (TextView) findViewById(R.id.store_address);

		mapImage = (ImageView) findViewById(R.id.map_image);

		cellImage = (ImageView) findViewById(R.id.cell_image);
		
		viewPager = (ViewPager)findViewById(R.id.shop_viewpager);
		viewPager.setOnPageChangeListener(this);
		goodsList = (XListView) findViewById(R.id.goods_list);
		goodsList.setLoadMoreEnabled(true);
		goodsList.setRefreshEnabled(false);
		goodsList.setPullRefreshListener(goodsLoadListener);
		goodsList.setRefreshTime(refreshTime);
		goodsAdapter = new GoodsAdapter(this, goods);
		goodsList.setAdapter(goodsAdapter);
		
		
		searchImage = (ImageView) findViewById(R.id.search_image);
		addressEdit = (EditText) findViewById(R.id.address_name);
		carImage = (ImageView) findViewById(R.id.car_image);

		backImage.setOnClickListener(this);
		cellImage.setOnClickListener(this);
		carImage.setOnClickListener(this);
		searchImage.setOnClickListener(this);
		
		addressEdit.setOnClickListener(this);
	}
	
	/**
	 * Description: 读取intent传参
	 */
	public void loadIntentData(){
		if(this.getIntent() != null){
			businessUuid = this.getIntent().getStringExtra("uuid");
			// addressPopup is created only here, and onClick and onKeyDown both dereference it.
			addressPopup = new ShopSearchPopup(this, businessUuid);
			loadShopInfo();
			loadGoods();	// 加载商品数据
		}
	}
	
	public void loadShopInfo(){
		ServerApi.getInstance().getBusinessDetail(this, businessUuid, new ShopDetailsCallback(this, this));
	}
	
	final void loadGoods(){
		RequestParams params = new RequestParams();
		params.addParam("businessUuid", businessUuid);
		params.addParam("start", String.valueOf(page));
		params.addParam("limit", String.valueOf(pageSize));
		ServerApi.getInstance().findMerchandiseDetailPage(this, params, new GoodsListCallback(this));
	}
	
	/**
	 * Description: 设置轮播广告
	 * @return void
	 */
	final void initIndicators(){
		// 图片标识
		LinearLayout viewGroup = (LinearLayout) findViewById(R.id.viewGroup);
		// One slot per image URL. Dots are created only for two or more images, and the first dot
		// starts focused to match page 0.
		indicators =  new ImageView[imageUrls.size()];
		if(indicators.length > 1){
			// 将点点加入到ViewGroup中
			for (int i = 0; i < indicators.length; i++) {
				ImageView imageView = new ImageView(this);
				imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
				indicators[i] = imageView;
				if (i == 0) {
					indicators[i].setBackgroundResource(R.drawable.page_indicator_focused);
				} else {
					indicators[i].setBackgroundResource(R.drawable.page_indicator_bg);
				}
				
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				layoutParams.leftMargin = 5;
				layoutParams.rightMargin = 5;
				viewGroup.addView(imageView, layoutParams);
			}
		} 
		// A new adapter is set on each call; it reads imageUrls live, so imageUrls must be filled
		// before this runs.
		viewPager.setAdapter(new ImagePagerAdapter());
	}
	
	/**
	 * 内部类，继承轮播布局
	 *
	 */
	public class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imageUrls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key object is its own view, so identity decides the match.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes a page's view when the pager drops it, keeping only nearby pages attached.
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A new ScaleImageView is made for each page, and ImageLoaderHelper loads the image
			// URL for that position into it.
			ScaleImageView imageView = new ScaleImageView(ShopDatilsActivity.this);
			ImageLoaderHelper.getInstance().displayImage(imageUrls.get(position),imageView);
			container.addView(imageView);
			return imageView;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		//不需要实现
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {
		//不需要实现
	}

	@Override
	public void onPageSelected(int position) {
		updateIndicator(position);

	}
	
	/**
	 * Pager position equals dot index: selecting page 2 of 3 focuses indicators[2] and resets
	 * indicators[0] and indicators[1].
	 */
	private void updateIndicator(int position) {
		for(int i = 0;i < indicators.length;i++){
			if(i == position ){
				indicators[i].setBackgroundResource(R.drawable.page_indicator_focused);
			}else {
				indicators[i].setBackgroundResource(R.drawable.page_indicator_bg);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_image:
			if (!addressPopup.isShowing()) {
				finish();
			} else {
				addressPopup.dismiss();
			}
			break;
		case R.id.address_name:
			// Tapping the address field opens the popup only if it is not already showing; a
			// second tap does nothing.
			if(!addressPopup.isShowing()){
				addressPopup.show(v);
			}
			break;
		case R.id.search_image:
			String addressName = addressEdit.getText().toString().trim();		
			// The text is trimmed first, so input of only spaces becomes "" and is not searched.
			if(!"".equals(addressName)){
				addressPopup.search(addressName);
			}
			break;	
		case R.id.car_image:
			//判断是否登陆
			if(UserSession.getInstance().hasToken()){
				Intent intent = new Intent(this, MainActivity.class);
				intent.putExtra(EXTRA_GO_CAR, EXTRA_GO_CAR);
				startActivity(intent);
			}else{
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		case R.id.cell_image:
			if(phoneNumber == null) break;
			Intent dialIntent = new Intent();
			// DIAL opens the dialer with the number filled in; the user still has to place the
			// call.
			dialIntent.setAction("android.intent.action.DIAL");
			dialIntent.setData(Uri.parse("tel:" + phoneNumber));
			startActivity(dialIntent);
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;
		// Only the first back event (repeat count 0) is handled here and consumed. Repeats while
		// the key is held, and all other keys, go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
			res = true;
			if(!addressPopup.isShowing()){
				finish();
			}else{
				addressPopup.dismiss();
			}
		}else{
			res = super.onKeyDown(keyCode, event);
		}
		return res;
	}
}
