package adapter;

import android.support.v4.app.FragmentManager;

import app.adapter.TabPagerAdapter;
import app.fragment.PostListFragment2;

import java.util.List;

/**
 * 邻里圈各分类页的适配器，每页是一个 PostListFragment2
 */
public class NeighborPagerAdapter extends TabPagerAdapter {

	public NeighborPagerAdapter(FragmentManager fm,
			List<PostListFragment2> fragments) {
		super(fm, fragments);
	}
}
