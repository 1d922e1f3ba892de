/*
 * Builds the home screen: a paged grid of eight service shortcuts, a city and community header,
 * and up to two notice rows. Choosing a city or a community starts a chooser activity for a
 * result. onActivityResult then either requests a village list or switches to the chosen community
 * through ServerApi. The callbacks write the response into homeInfo and the header views, then
 * call showNotices. A pull to refresh reloads the community saved in UserPrefs, and shortcut and
 * notice taps go to separate listener objects that read the view tags set here.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.ViewPagerAdapter;
import app.api.ServerApi;
import app.util.UserPrefs;

import cn.belribex.app.R;
import cn.belribex.app.activity.ChooseCityActivity;
import cn.belribex.app.activity.ChooseInvitationActivity;
import cn.belribex.app.activity.DemoPictureActivity;
import cn.belribex.app.activity.MainActivity;
import cn.belribex.app.activity.RegistActivity;
import cn.belribex.app.modle.HomeInfo;
import cn.belribex.app.view.CustomImageView;
import cn.belribex.app.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements View.OnClickListener,PullToRefreshView.OnRefreshListener{
	PullToRefreshView refreshView;
	/**
	 * Set only by HomeInfoCallback on a successful response; showNotices reads it without a null
	 * check, so it must be assigned before that call.
	 */
	HomeInfo homeInfo;
	private LayoutInflater inflater;
	private View rootView;
	private RelativeLayout invitationLayout, bargainLayout;
	private LinearLayout noticeContainer;
	private ViewPager viewPager;
	private LinearLayout indicatorLayout;
	/**
	 * The hosting activity, taken in onCreateView; the listener and callback classes read this
	 * field directly, so it must be set before any of them run.
	 */
	Context context;
	TextView cityText, addressText;
	private int pageCount;
	/**
	 * A quarter of the screen width in pixels, so one row holds four items; on a 1080-pixel-wide
	 * display each cell is 270 pixels.
	 */
	private int itemWidth;
	private String cityName, cityNo, invitationName;
	/**
	 * Set only from the invitation chooser's result. HomeInfoCallback sends its refresh broadcast
	 * only when this is non-empty, so loads started from saved data or a city change send no
	 * broadcast.
	 */
	String inviUuid;
	private static final int ITEMS_PER_PAGE = 8;
	/**
	 * An icon's index here matches its index in titleResIds and becomes the view tag that
	 * HomeItemClickListener switches on, so reordering entries changes which screen each icon
	 * opens.
	 */
	private final int[] iconResIds = { R.drawable.icon_manager_pay,
			R.drawable.icon_health, R.drawable.icon_pay_center,
			R.drawable.icon_neighborhood, R.drawable.icon_expressage,
			R.drawable.icon_shop, R.drawable.icon_order_dinnet,
			R.drawable.icon_small_shop, };
	/**
	 * Package-private because HomeItemClickListener reads titles by position for the two shop
	 * screens.
	 */
	final int[] titleResIds = { R.string.management_str,
			R.string.house_health_str, R.string.recharge_center_str,
			R.string.neighborhood_str, R.string.recevier_str,
			R.string.super_market, R.string.order_dinner,
			R.string.shop_around, };

	private List<View> pageViews = new ArrayList<View>();
	private ImageView[] indicators = null;

	public static final int REQUEST_CODE_CITY = 100;
	public static final int REQUEST_CODE_INVITATION = 101;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The cast throws if this fragment is hosted by an activity other than MainActivity; the
		// display metrics are read from that activity's window.
		context = getActivity();
		DisplayMetrics outMetrics = new DisplayMetrics();
		((MainActivity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(outMetrics);
		itemWidth = outMetrics.widthPixels / 4;
		this.inflater =  LayoutInflater.from(context);
		// Inflated with no parent; the returned view is attached to the container by the fragment
		// manager.
		rootView = this.inflater.inflate(R.layout.fragment_home_layout, null);
		initViews();
		return rootView;
	}


	/**
	 * Builds the shortcut pages and indicator dots once per view creation. pageViews is a field
	 * and is cleared here, so a second call on the same instance does not append more pages.
	 */
	private void initViews() {
		if (rootView != null) {
			viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
			indicatorLayout = (LinearLayout) rootView
					.findViewById(R.id.viewGroup);
			cityText = (TextView) rootView.findViewById(R.id.city);
			cityText.setOnClickListener(this);
			addressText = (TextView) rootView.findViewById(R.id.address_name);
			invitationLayout = (RelativeLayout) rootView
					.findViewById(R.id.select_invation);
			invitationLayout.setOnClickListener(this);
			bargainLayout = (RelativeLayout) rootView
					.findViewById(R.id.home_bargain);
			bargainLayout.setOnClickListener(this);
			refreshView = (PullToRefreshView) rootView.findViewById(R.id.trymyRV);
			refreshView.setOnRefreshListener(this);
			noticeContainer = (LinearLayout) rootView.findViewById(R.id.content);
			// Ceiling division: 8 icons at 8 per page give 8 / 8 = 1 with remainder 0, so one
			// page; 9 icons would give 2 pages.
			pageCount = iconResIds.length / ITEMS_PER_PAGE;
			if (iconResIds.length % ITEMS_PER_PAGE != 0) {
				pageCount++;
			}

			indicators = new ImageView[pageCount];
			pageViews.clear();
			for (int i = 0; i < pageCount; i++) {
				View pageView = LayoutInflater.from(context).inflate(
						R.layout.home_viewpager_layout, null);
				LinearLayout firstLayout = (LinearLayout) pageView
						.findViewById(R.id.first_layout);
				LinearLayout secondLayout = (LinearLayout) pageView
						.findViewById(R.id.second_layout);
				int itemCount = ITEMS_PER_PAGE;
				// Only the last page can be partial, and its row is narrowed to the items it
				// holds. For example, 8 items is not below 4, so the second row becomes (8 - 4) *
				// itemWidth, four cells wide; exactly 4 items would give the second row zero
				// width.
				if (i == pageCount - 1) {
					itemCount = iconResIds.length - i * ITEMS_PER_PAGE;
					if (itemCount < 4) {
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								itemWidth * itemCount, LinearLayout.LayoutParams.WRAP_CONTENT);
						firstLayout.setLayoutParams(params);
					} else {
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								(itemCount - 4) * itemWidth,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						secondLayout.setLayoutParams(params);
					}
				}
				// Each item gets a fixed cell one itemWidth wide, with its icon centred.
				for (int j = 0; j < itemCount; j++) { // item布局
					LinearLayout itemLayout = new LinearLayout(context);
					itemLayout.setLayoutParams(new LinearLayout.LayoutParams(itemWidth,
									LinearLayout.LayoutParams.WRAP_CONTENT));
					itemLayout.setGravity(Gravity.CENTER);
					CustomImageView customImageView = new CustomImageView(context);
					customImageView.setIcon(iconResIds[i * ITEMS_PER_PAGE + j]);
					customImageView.setTitle(context.getString(titleResIds[i * ITEMS_PER_PAGE + j]));
					customImageView.applyContent();
					// The tag is the item's global index, page * 8 + position, which is the value
					// the click listener switches on.
					customImageView.setTag(i * ITEMS_PER_PAGE + j);
					customImageView.setOnClickListener(itemClickListener);
					itemLayout.addView(customImageView);
					// With more than four items, indexes 0 to 3 fill the first row and the rest
					// fill the second; with four or fewer, all go to the first row.
					if (itemCount > 4) {
						if (j < 4) {
							firstLayout.addView(itemLayout);
						} else {
							secondLayout.addView(itemLayout);
						}
					} else {
						firstLayout.addView(itemLayout);
					}
				}
				pageViews.add(pageView);
			}
			// Dots are built only for more than one page; the first starts focused and
			// PageChangeListener moves the focus later. With a single page the indicator row is
			// hidden and the array keeps null entries.
			if (pageCount > 1) {
				for (int i = 0; i < pageCount; i++) {
					indicators[i] = new ImageView(context);
					if (i == 0) {
						indicators[i]
								.setImageResource(R.drawable.page_indicator_focused);
					} else {
						indicators[i].setImageResource(R.drawable.page_indicator);
					}
					indicators[i].setPadding(0, 0, 10, 0);
					indicatorLayout.addView(indicators[i]);
					indicatorLayout.setVisibility(View.VISIBLE);
				}

			} else {
				indicatorLayout.setVisibility(View.GONE);
			}
			viewPager.setAdapter(new ViewPagerAdapter(pageViews));
			viewPager.setCurrentItem(0);
			viewPager.setOnPageChangeListener(new PageChangeListener());
		}
		
	}

	/**
	 * Rebuilds the notice rows from homeInfo. When both lists are non-empty there are 2 rows,
	 * emergency then general; when only one is non-empty there is 1 row; when both are empty or
	 * null there are 0 and the container stays empty. Only the first element of each list is
	 * shown.
	 */
	final void showNotices() {
		noticeContainer.removeAllViews();
		int noticeRowCount = 0;
		
		if (homeInfo.getNoticeEmergencyList() != null && homeInfo.getNoticeEmergencyList().size() > 0) {
			if (homeInfo.getNoticeGeneralList() != null && homeInfo.getNoticeGeneralList().size() > 0) {
				noticeRowCount = 2;
			} else {
				noticeRowCount = 1;
			}
		} else {
			if (homeInfo.getNoticeGeneralList() != null && homeInfo.getNoticeGeneralList().size() > 0) {
				noticeRowCount = 1;
			}
		}
		if (homeInfo.getNoticeGeneralList() != null) 
		{
			homeInfo.getNoticeGeneralList().size();
		}
		int displayed=0;
		for (int i = 0; i < noticeRowCount; i++) {
			View v = LayoutInflater.from(context).inflate(R.layout.notice_message_item_layout, null);
			ImageView noticeIcon = (ImageView) v.findViewById(R.id.notice_icon);
			TextView noticeName = (TextView) v.findViewById(R.id.notice_name);
			TextView noticeDesc = (TextView) v.findViewById(R.id.notice_desc);
			View line = v.findViewById(R.id.line);
			v.setOnClickListener(noticeClickListener);
			// The displayed flag limits the emergency notice to the first row, so the second pass
			// falls through to the general list. Tag 0 or 1 tells NoticeClickListener which level
			// to open.
			if(displayed == 0 && homeInfo.getNoticeEmergencyList() != null && homeInfo.getNoticeEmergencyList().size() > 0)
			{
				v.setTag(0);
				noticeIcon.setBackgroundResource(R.drawable.icon_notice_1);
				noticeName.setText(homeInfo.getNoticeEmergencyList().get(0).getTitle());
				noticeDesc.setText(homeInfo.getNoticeEmergencyList().get(0).getContent());
				displayed=1;
			}
			else if(homeInfo.getNoticeGeneralList() != null && homeInfo.getNoticeGeneralList().size() > 0)
			{
				v.setTag(1);
				noticeIcon.setBackgroundResource(R.drawable.icon_notice_2);
				noticeName.setText(homeInfo.getNoticeGeneralList().get(0).getTitle());
				noticeDesc.setText(homeInfo.getNoticeGeneralList().get(0).getContent());
			}
			// The divider is hidden under the last row only.
			if (i == noticeRowCount - 1) {
				line.setVisibility(View.GONE);
			}
			noticeContainer.addView(v);
		}
	}

	/**
	 * Restores the header and the city fields from values that HomeInfoCallback saved, then
	 * reloads home data for the saved community; it leaves inviUuid unchanged.
	 */
	public void loadSavedInvitation() {
		String invationName = UserPrefs.getInvitionName(context);
		addressText.setText(invationName);
		String city = UserPrefs.getInvitionCityName(context);
		cityText.setText(city);
		cityName = city;
		cityNo = UserPrefs.getInvitionCityCode(context);
		String uuid = UserPrefs.getInvitionUuid(context);
		loadHomeByUuid(uuid);
	}

	/**
	 * Marks the dot of the selected page as focused and resets all other dots; it walks
	 * indicators, which holds images only when there is more than one page.
	 */
	class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int scrollState) {
			
		}

		@Override
		public void onPageScrolled(int position, float offset, int offsetPixels) {
			
		}

		@Override
		public void onPageSelected(int position) {
			for (int i = 0; i < indicators.length; i++) {
				if (position == i) {
					indicators[i]
							.setImageResource(R.drawable.page_indicator_focused);
				} else {
					indicators[i].setImageResource(R.drawable.page_indicator);
				}
			}
		}
	}

	/**
	 * Field initialisers run at construction, so both listeners exist before onCreateView attaches
	 * them to views.
	 */
	private View.OnClickListener itemClickListener = new HomeItemClickListener(this);

	private View.OnClickListener noticeClickListener = new NoticeClickListener(this);

	@Override
	public void onClick(View v) {
		// The city header opens the city chooser for a result. The community row opens the
		// invitation chooser, passing the current city name and code. The bargain row opens an
		// activity without a result.
		switch (v.getId()) {
			case R.id.city :
				Intent selectCity = new Intent(context,
						ChooseCityActivity.class);
				startActivityForResult(selectCity, REQUEST_CODE_CITY);
				break;
			case R.id.select_invation :
				Intent selectInvataion = new Intent(
						context, ChooseInvitationActivity.class);
				selectInvataion.putExtra("flag", true);
				selectInvataion.putExtra("city", cityName);
				selectInvataion.putExtra("cityNo", cityNo);
				startActivityForResult(selectInvataion, REQUEST_CODE_INVITATION);
				break;
			case R.id.home_bargain :
				startActivity(new Intent(context,
						DemoPictureActivity.class));
				break;
			case R.id.regist : // 跳注册页
				startActivity(new Intent(context,
						RegistActivity.class));
				break;
		}
	}

	@Override
	public void onRefresh(PullToRefreshView view) {
		// The pull reloads the saved community's home data and resets its state after one second.
		loadSavedInvitation();
		refreshView.postDelayed(new RefreshRunnable(this), 1000);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatches on resultCode rather than requestCode, so each chooser is recognised by its
		// own RESULT_CODE constant. A new city leads to loadVillageList, whose callback picks the
		// first community; a chosen community loads directly.
		switch (resultCode) {
			case ChooseCityActivity.RESULT_CODE :
				cityName = data.getExtras().getString("city");
				cityNo = data.getExtras().getString("cityNo");
				cityText.setText(cityName);
				loadVillageList(cityName, cityNo);
				break;
			case ChooseInvitationActivity.RESULT_CODE :
				invitationName = data.getStringExtra("invitation");
				inviUuid = data.getStringExtra("inviUuid");
				addressText.setText(invitationName);
				loadHomeByUuid(inviUuid);
				break;
		}
	}

	void loadHomeByUuid(String uuid) {

		// HomeInfoCallback applies the response to this fragment once the request completes.
		ServerApi.getInstance().switchUserVillage(context, uuid, new HomeInfoCallback(this));
		
	}

	private void loadVillageList(String city, String uuid) {
		// Called with the city name and city code; InvitationCallback then picks a community and
		// chains to loadHomeByUuid.
		ServerApi.getInstance().getVillageList(context, city, uuid, new InvitationCallback(this, context));
	}

}
