/*
 * Lists posts with a colored type label, content, time and a delete icon whose visibility is
 * switched for all rows at once. A tap on the icon goes to PostActionListener, which uses
 * attentionList to choose between cancelFollow and deletePost, then removes the post from the
 * list.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ServerApi;

import cn.belribex.app.R;
import cn.belribex.app.modle.Post;

import java.util.List;

public class MyPostAdapter extends BaseListAdapter<Post> {
    /**
     * One flag shared by all rows; getView reads it on every bind.
     */
    private boolean deleteVisible = false;
    /**
     * Set from the constructor's isAttention and read by PostActionListener to choose between
     * cancelling a follow and deleting the post.
     */
    boolean attentionList = false;

    public MyPostAdapter(Context context, List<Post> items, boolean isAttention) {
        super(context, items);
        attentionList = isAttention;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PostHolder holder = null;
        if (convertView == null) {
            holder = new PostHolder();
            convertView = inflater.inflate(R.layout.user_my_post_item_layout,
                    null);
            holder.checkDelete = (ImageView) convertView
                    .findViewById(R.id.check_delete);
            holder.time = (TextView) convertView.findViewById(R.id.post_time);
            holder.content = (TextView) convertView
                    .findViewById(R.id.post_content);
            holder.type = (TextView) convertView.findViewById(R.id.post_type);
            convertView.setTag(holder);
        } else {
            holder = (PostHolder) convertView.getTag();
        }
        if (items != null) {
            final Post post = items.get(position);
            setTypeLabel(post, holder.type);
            holder.content.setText(post.getContent());
            holder.time.setText(post.getCreateTime());
            // Visibility is set on every bind, so a recycled row follows the current deleteVisible
            // value rather than its earlier state.
            if (deleteVisible)
                holder.checkDelete.setVisibility(View.VISIBLE);
            else
                holder.checkDelete.setVisibility(View.GONE);
            // The listener is recreated for the post this row now shows, so a tap acts on that
            // post.
            holder.checkDelete.setOnClickListener(new PostActionListener(this, post));
        }
        return convertView;
    }

    private void setTypeLabel(Post post, TextView view) {

        // The type must be a decimal integer string, or parseInt throws. For example, "3" selects
        // R.string.housetent and R.color.housetent. Values outside 1 to 5 change neither the text
        // nor the background.
        int type = Integer.parseInt(post.getInvitationType());
        switch (type) {
            case 1:
                view.setText(context.getText(R.string.community_news));
                view.setBackgroundResource(R.color.news);
                break;
            case 2:
                view.setText(context.getText(R.string.secondary_market_hint));
                view.setBackgroundResource(R.color.second);
                break;
            case 3:
                view.setText(context.getText(R.string.housetent));
                view.setBackgroundResource(R.color.housetent);
                break;
            case 4:
                view.setText(context.getText(R.string.health));
                view.setBackgroundResource(R.color.health);
                break;
            case 5:
                view.setText(context.getText(R.string.mother_home));
                view.setBackgroundResource(R.color.mother_baby);
                break;
        }
    }

    /**
     * Sends the cancel request; CancelFollowCallback only parses the reply.
     */
    void cancelFollow(String uuid) {
        ServerApi.getInstance().cancelAttention(context, uuid, new CancelFollowCallback(this, context));
    }

    final void deletePost(String uuid) {
        ServerApi.getInstance().changeInvitationStatus(context, uuid, new DeletePostCallback(this, context));
    }

    private class PostHolder {
        ImageView checkDelete;
        TextView type;
        TextView content;
        TextView time;
    }

    public boolean getDeleteVisible() {
        return deleteVisible;
    }

    /**
     * Setting the flag does not redraw rows; the caller must call notifyDataSetChanged before
     * visible rows pick up the change.
     */
    public void setDeleteVisible(boolean deleteVisble) {
        deleteVisible = deleteVisble;
    }

}
