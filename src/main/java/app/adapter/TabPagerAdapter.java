package app.adapter;

import android.support.v4.app.Fragment;

import app.fragment.PostListFragment2;

import java.util.List;

public class TabPagerAdapter extends android.support.v4.app.z_2 {

	private List<PostListFragment2> fragments;

	public TabPagerAdapter(android.support.v4.app.p_2 fm,
			List<PostListFragment2> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	/**
	 * This returns the fragment at position. The list is kept by reference, not copied.
	 */
	@Override
	public Fragment a(int position) {
		return fragments.get(position);
	}

	/**
	 * The count follows the list's current size.
	 */
	@Override
	public int b() {
		return fragments.size();
	}
}
