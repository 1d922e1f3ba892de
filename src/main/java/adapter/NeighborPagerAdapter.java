/*
 * Passes the fragment manager and the feed fragments, one per category page, straight to
 * TabPagerAdapter and adds no behaviour of its own.
 */
package adapter;

import android.support.v4.app.FragmentManager;

import app.adapter.TabPagerAdapter;
import app.fragment.NeighborhoodFeedFragment;

import java.util.List;

/**
 * 邻里圈各分类页的适配器，每页是一个 NeighborhoodFeedFragment
 */
public class NeighborPagerAdapter extends TabPagerAdapter {

	public NeighborPagerAdapter(FragmentManager fm,
			List<NeighborhoodFeedFragment> fragments) {
		super(fm, fragments);
	}
}
