/*
 * Shows a neighborhood board as a horizontal strip of NeighborNavView titles above a ViewPager of
 * NeighborhoodFeedFragment pages, one page for each entry of TITLE_RES_IDS. Nav views and pages
 * share indices. A nav tap moves the pager to the view's tag, and each page change recolors the
 * strip, refreshes that page and scrolls its title to the middle. The post button opens
 * PostActivity when a token exists, or login with a redirect code when none does. A finished post
 * reloads the page for its type and the all page.
 */
package cn.belribex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.NeighborPagerAdapter;
import cn.belribex.app.R;
import cn.belribex.app.view.NeighborNavView;
import app.fragment.NeighborhoodFeedFragment;
import app.util.AppUtil;
import app.util.UserPrefs;
import app.util.UserSession;

import java.util.ArrayList;
import java.util.List;

public class NeighborhoodActivity extends BaseFragemtActivity implements
		OnClickListener {
	private Button postButton;
	private LinearLayout menuLayout;
	public static final int TYPE_ALL = -1;
	public static final int TYPE_NEWS = 1;
	public static final int TYPE_SECONDHAND = 2;
	public static final int TYPE_HOUSING = 3;
	public static final int TYPE_HEALTH = 4;
	public static final int TYPE_MOTHER = 5;
	/**
	 * Parallel to TITLE_RES_IDS by index. Index 0 is TYPE_ALL, and from index 1 on each type value
	 * equals its page index; TYPE_HOUSING is 3 and sits at page 3.
	 */
	private int TYPE_VALUES[] = { TYPE_ALL, TYPE_NEWS, TYPE_SECONDHAND,
			TYPE_HOUSING, TYPE_HEALTH, TYPE_MOTHER };
	public static int TITLE_RES_IDS[] = { R.string.all,
			R.string.community_news, R.string.secondary_market_hint,
			R.string.housetent, R.string.health, R.string.mother_home,

	};

	/**
	 * Nav view of the current page. buildNavMenu sets it to the first view, and onPageSelected
	 * updates it before the centering math reads it.
	 */
	NeighborNavView selectedNav;
	HorizontalScrollView navScroll;
	
	
	private ViewPager viewPager;
	private ImageView backImage;
	private TextView headTitle;
	NeighborNavView[] navViews = null;

	List<NeighborhoodFeedFragment> feedFragments = new ArrayList<NeighborhoodFeedFragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.neighborhood);
		initViews();
	}

	public void initViews() {
		backImage = (ImageView) findViewById(R.id.back_image);
		backImage.setOnClickListener(this);
		headTitle = (TextView) findViewById(R.id.head_title);
		navScroll = (HorizontalScrollView) findViewById(R.id.hscrollview);
		headTitle.setText(UserPrefs.getInvitionName(this));

		postButton = (Button) findViewById(R.id.post);
		postButton.setOnClickListener(this);
		menuLayout = (LinearLayout) findViewById(R.id.invitationMenu);
		viewPager = (ViewPager) findViewById(R.id.viewpager);

		// The array must exist before buildNavMenu stores each created view in it.
		navViews = new NeighborNavView[TITLE_RES_IDS.length];
		buildNavMenu();

		// Each page gets the type at the same index, so page 2 lists TYPE_SECONDHAND. Only page 0
		// is refreshed now; the others refresh whenever they are selected.
		for (int i = 0; i < TITLE_RES_IDS.length; i++) {
			NeighborhoodFeedFragment fragment = new NeighborhoodFeedFragment(this,
					TYPE_VALUES[i]);
			feedFragments.add(fragment);
		}
		NeighborPagerAdapter pagerAdapter = new NeighborPagerAdapter(getSupportFragmentManager(),
				feedFragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageListener);
		feedFragments.get(0).refresh();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_image:
			finish();
			break;
		case R.id.post:
			if (UserSession.getInstance().hasToken()) {
				Intent intent = new Intent(this, PostActivity.class);
				startActivityForResult(intent, 1);
			} else {
				// Open the post page once login has finished
				UserSession.loginRedirectCode = 10006;
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		default:
			break;
		}
	}

	private OnClickListener navClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tag is the Integer index set in buildNavMenu, read back through its string form.
			int i = Integer.parseInt(v.getTag().toString());
			NeighborhoodActivity.this.setPage(i);
		}
	};

	private void setPage(int i) {
		viewPager.setCurrentItem(i);
	}

	private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			int length = menuLayout.getChildCount();
			// Walks the strip's children in the order they were added, which buildNavMenu made the
			// same as page order, so child i is the title for page i.
			for (int i = 0; i < length; i++) {
				NeighborNavView navView = (NeighborNavView) menuLayout
						.getChildAt(i);
				if (i == position) {
					selectedNav = navView;
					navView.setTitleColor(getResources().getColor(R.color.headcolor));
					navView.setUnselected(false);
				} else {
					navView.setTitleColor(getResources().getColor(R.color.neighbor_nav));
					navView.setUnselected(true);
				}
			}
			NeighborhoodFeedFragment fragment = feedFragments.get(position);
			fragment.refresh();
			// Centers the selected title in the scroll view. For a 720 px scroll view and a 120 px
			// title whose left edge is at 600, the target is 600 - (720 - 120) / 2 = 300.
			int xScroll = selectedNav.getLeft()-(navScroll.getWidth()-selectedNav.getWidth())/2;
			navScroll.smoothScrollTo(xScroll, 0);
		}
	};

	private void buildNavMenu() {
		for (int i = 0; i < TITLE_RES_IDS.length; i++) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// A 2 dp top margin, converted to pixels for this display.
			int margin = AppUtil.dpToPx(this, 2.0f);
			lp.setMargins(0, margin, 0, 0);
			NeighborNavView navView = new NeighborNavView(this);
			navViews[i] = navView;
			// Index 0 starts selected to match the pager's initial page.
			if (i == 0) {
				NeighborhoodActivity.this.selectedNav = navView;
				navView.setTitleColor(getResources().getColor(R.color.headcolor));
				navView.setUnselected(false);
			} else {
				navView.setTitleColor(getResources().getColor(R.color.neighbor_nav));
				navView.setUnselected(true);

			}
			navView.setTitle(getString(TITLE_RES_IDS[i]));
			navView.setLayoutParams(lp);
			navView.setTag(i);
			navView.setOnClickListener(navClickListener);
			menuLayout.addView(navView);

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case RESULT_OK:
			// 完成帖子发布
			switch (requestCode) {
			case 1:
				// The returned type is used directly as a page index, which lines up because type
				// values 1 to 5 sit at the same indices. Type 3 reloads page 3, and page 0 is
				// reloaded too because it is the TYPE_ALL list.
				int type = data.getIntExtra("type", TYPE_ALL);
				feedFragments.get(type).loaded = false;
				feedFragments.get(type).refresh();
				feedFragments.get(0).loaded = false;
				feedFragments.get(0).refresh();
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
	}
	
	public void setCurrentPage(int i) {
		viewPager.setCurrentItem(i);
	}
}
