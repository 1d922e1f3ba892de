/*
 * Serves a list of NeighborhoodFeedFragment pages to a ViewPager through the support
 * FragmentPagerAdapter: the page count is the list size, and each position returns the fragment at
 * that index.
 */
package app.adapter;

import android.support.v4.app.Fragment;

import app.fragment.NeighborhoodFeedFragment;

import java.util.List;

public class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	/**
	 * Holds the caller's list itself, so later changes to that list change the pages served.
	 */
	private List<NeighborhoodFeedFragment> fragments;

	public TabPagerAdapter(android.support.v4.app.FragmentManager fm,
			List<NeighborhoodFeedFragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
