/*
 * Opens the detail screen for a tapped post. It records the post as the fragment's selected post
 * and starts the activity for a result, passing the post uuid.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import cn.belribex.app.activity.NeighborhoodDetailActivity;

class ManagedPostItemClickListener implements OnItemClickListener {
	final ManagedPostFragment owner;

	ManagedPostItemClickListener(ManagedPostFragment managedPostFragment) {
		owner = managedPostFragment;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(owner.context, NeighborhoodDetailActivity.class);
		// List positions run one ahead of posts, so tapping position 1 opens posts.get(0).
		owner.selectedPost = owner.posts.get(position - 1);
		intent.putExtra("uuid", owner.selectedPost.getUuid());
		owner.getActivity().startActivityForResult(intent, ManagedPostFragment.REQUEST_CODE);
	}
}
