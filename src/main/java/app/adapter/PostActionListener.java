/*
 * Handles a tap on a post's delete icon. It sends a cancel-follow or delete request, then
 * immediately removes the post from the adapter's list and refreshes, without waiting for the
 * server reply.
 */
package app.adapter;

import android.view.View;

import cn.belribex.app.modle.Post;

class PostActionListener implements View.OnClickListener {
    final MyPostAdapter adapter;
    private final Post post;

    PostActionListener(MyPostAdapter adapter, Post post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        if (adapter.attentionList) adapter.cancelFollow(post.getUuid());
        else adapter.deletePost(post.getUuid());
        adapter.items.remove(post);
        adapter.notifyDataSetChanged();
    }
}
