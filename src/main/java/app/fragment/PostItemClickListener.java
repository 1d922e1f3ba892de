/*
 * Opens the detail screen for a tapped post in PostListFragment, passing the post uuid. The start
 * goes through the fragment's context and asks for no result.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import cn.belribex.app.activity.NeighborhoodDetailActivity;

class PostItemClickListener implements OnItemClickListener {
	final PostListFragment owner;

	PostItemClickListener(PostListFragment fragment) {
		owner = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(owner.context, NeighborhoodDetailActivity.class);
		// List positions run one ahead of posts: position 1 reads posts.get(0).
		intent.putExtra("uuid", owner.posts.get(position - 1).getUuid());
		owner.context.startActivity(intent);
	}
}
