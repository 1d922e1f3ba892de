/*
 * Click handler for a post's type label: it parses the post's invitation type and turns the
 * hosting NeighborhoodActivity to the page with that number.
 */
package app.adapter;

import android.view.View;

import cn.belribex.app.activity.NeighborhoodActivity;
import cn.belribex.app.modle.Post;

class NeighborhoodClickListener implements View.OnClickListener {
	private final Post post;
	final PostAdapter adapter;

	NeighborhoodClickListener(PostAdapter adapter, Post post) {
		this.adapter= adapter;
		this.post = post;
	}

	@Override
	public void onClick(View view) {
		// The type must be a decimal string, or parseInt throws NumberFormatException. The
		// adapter's context must be a NeighborhoodActivity, or the cast throws ClassCastException.
		int type = Integer.parseInt(post.getInvitationType());
		((NeighborhoodActivity) this.adapter.context).setCurrentPage(type);
	}
}
