/*
 * Builds rows for a list of Integer items from the complaint layout. Each row has two image
 * containers, and on every bind each container is given three newly created ImageViews with fixed
 * sizes and margins.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtil;

import cn.belribex.app.R;

import java.util.List;

public class ComplaintAdapter extends BaseListAdapter<Integer> {

    public ComplaintAdapter(Context context, List<Integer> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ComplaintHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.complaintandrepairs_item_layout, null);
            holder = new ComplaintHolder();
            holder.commitTime = (TextView) convertView
                    .findViewById(R.id.item_list_content_commit_time);
            holder.content = (TextView) convertView
                    .findViewById(R.id.item_list_content);
            holder.imageContainer = (LinearLayout) convertView
                    .findViewById(R.id.image_rcontainer);
            holder.answerLayout = (LinearLayout) convertView
                    .findViewById(R.id.lin_answer);
            holder.replyTime = (TextView) convertView
                    .findViewById(R.id.item_list_reply_time);
            holder.replyContent = (TextView) convertView
                    .findViewById(R.id.item_list_reply_content);
            holder.replyImageContainer = (LinearLayout) convertView
                    .findViewById(R.id.image_acontainer);
            convertView.setTag(holder);
        } else {
            holder = (ComplaintHolder) convertView.getTag();
            // Both containers are emptied before the loops below add to them. Without this, a
            // recycled row would gain three more images per container on each bind, giving 6, then
            // 9 and so on.
            holder.imageContainer.removeAllViews();
            holder.replyImageContainer.removeAllViews();
        }
        // First container: three images of 90 by 120 dp, each with a 2 dp top margin. The first
        // has no left margin and the others have 8 dp, so the images sit 8 dp apart with the first
        // flush at the start.
        for (int i = 0; i < 3; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    AppUtil.dpToPx(context, 90.0F),
                    AppUtil.dpToPx(context, 120.0F));
            // Only i == 0 takes the zero left margin; i = 1 and i = 2 both get 8 dp, and every
            // size and margin value passes through AppUtil.dpToPx.
            if (i == 0) {
                params.setMargins(AppUtil.dpToPx(context, 0.0F),
                        AppUtil.dpToPx(context, 2.0F), 0, 0);
            } else {
                params.setMargins(AppUtil.dpToPx(context, 8.0F),
                        AppUtil.dpToPx(context, 2.0F), 0, 0);
            }
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(params);
            holder.imageContainer.addView(imageView);
        }
        // Second container: the same pattern and margins, with wider images of 100 by 120 dp.
        for (int i = 0; i < 3; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    AppUtil.dpToPx(context, 100.0F),
                    AppUtil.dpToPx(context, 120.0F));
            if (i == 0) {
                params.setMargins(AppUtil.dpToPx(context, 0.0F),
                        AppUtil.dpToPx(context, 2.0F), 0, 0);
            } else {
                params.setMargins(AppUtil.dpToPx(context, 8.0F),
                        AppUtil.dpToPx(context, 2.0F), 0, 0);
            }
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(params);
            holder.replyImageContainer.addView(imageView);
        }
        return convertView;
    }

    /**
     * Keeping the containers in the holder lets a recycled row be cleared without looking them up
     * again.
     */
    private class ComplaintHolder {
        LinearLayout imageContainer = null;
        TextView content = null;
        TextView commitTime = null;
        LinearLayout answerLayout = null;
        TextView replyTime = null;
        TextView replyContent = null;
        LinearLayout replyImageContainer = null;
    }
}
