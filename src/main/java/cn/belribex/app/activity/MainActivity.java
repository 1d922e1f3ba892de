/*
 * Hosts three main tabs, home, cart and user center, which MainTabController swaps into fl_content
 * as the tabs_rg radio group changes. On create it also registers a receiver for two refresh
 * broadcasts, asks the server about the installed version, runs auto-login, starts location and
 * sets the page tracking options. The order of the fragment list is shared by the receiver and by
 * every selectTab call: 0 is home, 1 is cart and 2 is user center. Exiting takes two back presses,
 * and tab switches also come in through activity results and the goCar extra of a new intent.
 */
package cn.belribex.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.Toast;

import app.adapter.MainTabController;
import app.api.ServerApi;
import cn.belribex.app.R;
import app.fragment.CartFragment;
import app.fragment.HomeFragment;
import app.fragment.UserCenterFragment;
import location.LocationHelper;
import app.stats.PageTracker;
import app.util.AppUtil;
import app.util.AutoLoginHelper;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseFragemtActivity {

	public MainTabController tabController;
	private List<Fragment> fragments = new ArrayList<Fragment>();
	boolean exitPending = false;
	private HomeFragment homeFragment;
	private CartFragment cartFragment;
	private UserCenterFragment mineFragment;
	private RadioGroup tabsGroup;
	public static final String ACTION_MAIN_REFRESH = "main.refresh";
	public static final String ACTION_REFRESH_GOODS_CAR = "refresh_goods_car";
	private RefreshReceiver refreshReceiver;

	private class RefreshReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Reaches fragments by position, so this depends on initFragments having added home at
			// index 0 and cart at index 1.
			if (action.equals(ACTION_MAIN_REFRESH)) {
				HomeFragment homeFragment = (HomeFragment) fragments.get(0);
				homeFragment.loadSavedInvitation();
			} else if (action.equals(ACTION_REFRESH_GOODS_CAR)) {
				CartFragment carFragment = (CartFragment) fragments.get(1);
				carFragment.clearCart();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		UIApplication.getInstance().registerActivity(this);
		refreshReceiver = new RefreshReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_MAIN_REFRESH);
		filter.addAction(ACTION_REFRESH_GOODS_CAR);
		// Registered here and unregistered in onDestroy. The two calls must stay paired, or
		// Android reports a leaked receiver.
		registerReceiver(refreshReceiver, filter);
		initFragments();
		checkVersion();
		new AutoLoginHelper(this).autoLogin();
		LocationHelper.getInstance().startLocation();
		PageTracker.setDebugMode(true);
		PageTracker.openActivityDurationTrack(false);
		initExtras();
	}

	private void initFragments() {
		homeFragment = new HomeFragment();
		cartFragment = new CartFragment();
		mineFragment = new UserCenterFragment();

		fragments.add(homeFragment);
		fragments.add(cartFragment);
		fragments.add(mineFragment);

		tabsGroup = (RadioGroup) findViewById(R.id.tabs_rg);

		tabController = new MainTabController(this, fragments,
				R.id.fl_content, tabsGroup);

	}

	private void initExtras() {
	}

	// The first back press only warns; a second one within two seconds exits
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The first press returns false without calling super, so the activity stays open. A
			// press while exitPending is true calls exitApp and then still passes the key on to
			// super.
			if (! exitPending) {
				exitPending = true;
				Toast.makeText(this, getString(R.string.exit_tips), 
					Toast.LENGTH_SHORT).show();
				new Handler().postDelayed(new MainExitPendingResetRunnable(this),
					2000L);
				return handled;
			}
			UIApplication.getInstance().exitApp();
		}
		handled = super.onKeyDown(keyCode, event);
		return handled;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(refreshReceiver);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case RESULT_OK:
			// Request codes 10002 and 10005 are the same values for which LoginActivity sets
			// RESULT_OK after login. Here they select the cart tab and the user center tab.
			switch (requestCode) {
			case 10002:
				tabController.selectTab(1);
				break;
			case 10005:
				tabController.selectTab(2);
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
	}

	private void checkVersion() {
		String version = AppUtil.getVersionName(this, getPackageName());
		// No version check is sent when the version name cannot be read.
		if (version == null) {
			return;
		}
		ServerApi.getInstance().checkVersion(this, version, new MainUpdateCallback(this));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this newest intent rather than the one that
		// created the activity. A goCar extra whose value is goCar opens the cart tab.
		setIntent(intent);
		if (getIntent() == null) {
			return;
		}
		if (getIntent().hasExtra("goCar")
				&& "goCar".equals(getIntent().getStringExtra("goCar"))) {
			tabController.selectTab(1);
		}
	}

}
