/*
 * Opens NeighborhoodDetailActivity for a tapped second-market post, passing the post's uuid under
 * "uuid".
 */
package cn.belribex.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.belribex.app.modle.Post;

class SecondMarketItemClickListener implements AdapterView.OnItemClickListener {

    final SecondMarketActivity activity;

    SecondMarketItemClickListener(SecondMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.getApplicationContext(),
                NeighborhoodDetailActivity.class);
        // The position is one ahead of the list index, which leaves one row above the posts.
        // Position 1 maps to posts.get(0).
        Post post = activity.posts.get(position - 1);
        intent.putExtra("uuid", post.getUuid());
        activity.startActivity(intent);
    }
}
