/*
 * Switches among fragments in one container from a RadioGroup of tab buttons. The constructor adds
 * the first fragment and registers this controller as the click listener of every radio child.
 * Clicks map button ids to indexes 0 to 2, and the cart tab opens only when the session has a
 * token. selectTab updates every button's color and icon, pauses the current fragment, and adds or
 * resumes the target. It then shows the target, hides the rest and records the target as current.
 * A fragment other than the first is added the first time its tab is chosen.
 */
package app.adapter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.util.UserSession;
import cn.belribex.app.R;
import cn.belribex.app.activity.LoginActivity;

import java.util.List;

public class MainTabController implements View.OnClickListener {
	private RadioGroup radioGroup;
	private FragmentActivity activity;
	private int containerId;
	private List<Fragment> fragments;
	private int currentIndex;

	private TabChangeListener listener;

	/**
	 * Needs at least one fragment, in the same order as the radio children; currentIndex starts at
	 * 0, which matches the fragment added here.
	 */
	public MainTabController(FragmentActivity activity,List<Fragment> fragments, int containerId, RadioGroup radioGroup) {
		super();
		this.fragments = fragments;
		this.radioGroup = radioGroup;
		this.activity = activity;
		this.containerId = containerId;
		FragmentTransaction t = activity.getSupportFragmentManager().beginTransaction();
		t.add(containerId, fragments.get(0));
		t.commit();
		for (int i = 0; i < radioGroup.getChildCount(); i++) {
			radioGroup.getChildAt(i).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_rb_home:
			selectTab(0);
			break;
		case R.id.tab_rb_car:
			// Without a token the login screen is launched and selectTab is not called, so the
			// current tab stays selected.
			if (UserSession.getInstance().hasToken()) {
				selectTab(1);
			} else {
				// The loginRedirectCode is set to the same value as the request code, so the login result
				// can be matched to this tab.
				UserSession.loginRedirectCode=10002;
				Intent intent=new Intent(activity, LoginActivity.class);
				activity.startActivityForResult(intent, 10002);
				
			}

			break;
		case R.id.tab_rb_mine:
			selectTab(2);
			break;
		default:
			break;
		}

	}

	public void selectTab(int index) {
		for (int i = 0; i < radioGroup.getChildCount(); i++) {

			// Every child is cast to RadioButton, so the group must hold only RadioButtons.
			RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
			updateTabColor(radioButton, index == i);
			updateTabIcon(radioButton, index == i, i);
		}

		Fragment currentFragment = fragments.get(index);
		FragmentTransaction t = activity.getSupportFragmentManager().beginTransaction();
		// This still returns the old tab because currentIndex changes only in showFragment below,
		// so it must run before that call.
		getCurrentFragment().onPause();
		// A fragment already added gets onResume called directly; otherwise it is added in this
		// transaction.
		if (currentFragment.isAdded()) {
			currentFragment.onResume();
		} else {
			t.add(containerId, currentFragment);
		}

		// showFragment commits its own transaction for each fragment before t, which holds any
		// add, is committed.
		showFragment(index);

		t.commit();
	}

	private void updateTabColor(RadioButton radioButton, boolean isSelected) {
		if (isSelected)
			radioButton.setTextColor(activity.getResources().getColor(R.color.headcolor));
		else
			radioButton.setTextColor(activity.getResources().getColor(R.color.textblack));

	}

	/**
	 * Indexes 0, 1 and 2 get the home, cart and mine icons in their selected or normal form; any
	 * other index is left unchanged.
	 */
	private void updateTabIcon(RadioButton radioButton, boolean isSelected,int index) {
		switch (index) {
		case 0:
			radioButton.setCompoundDrawablesWithIntrinsicBounds(null,isSelected ? activity.getResources().getDrawable(R.drawable.icon_home_sel)
							: activity.getResources().getDrawable(R.drawable.icon_home_nor), null, null);
			break;
		case 1:
			radioButton.setCompoundDrawablesWithIntrinsicBounds(null,isSelected ? activity.getResources().getDrawable(R.drawable.icon_car_sel)
							: activity.getResources().getDrawable(R.drawable.icon_car_nor), null, null);
			break;
		case 2:
			radioButton.setCompoundDrawablesWithIntrinsicBounds(null,isSelected ? activity.getResources().getDrawable(R.drawable.icon_mine_sel)
							: activity.getResources().getDrawable(R.drawable.icon_mine_nor), null, null);
			break;
		default:
			break;
		}

	}

	/**
	 * Uses a separate transaction for each fragment, showing the chosen one and hiding the others.
	 */
	private void showFragment(int currentTab) {
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);
			FragmentTransaction t = activity.getSupportFragmentManager().beginTransaction();
			if (currentTab == i) {
				t.show(fragment);
			} else {
				t.hide(fragment);
			}
			t.commit();
		}
		this.currentIndex = currentTab;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public Fragment getCurrentFragment() {
		return fragments.get(currentIndex);
	}

	public TabChangeListener getListener() {
		return listener;
	}

	public void setListener(TabChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * onTabChanged is empty here, so a listener does something only through a subclass that
	 * overrides it.
	 */
	static class TabChangeListener {
		public void onTabChanged(RadioGroup radioGroup, int newIndex,
				int oldIndex) {
		}
	}
}
