/*
 * Handles the server's reply to posting a comment on the neighborhood detail screen. The base
 * callback's onSuccess runs first. When the reply's status field equals "00000", the callback
 * builds a Comments entry on the client side. The entry takes its text from the activity, the
 * logged-in user's nickname and portrait, and the current time. It then clears the input box, puts
 * the entry at the top of the shared list and redraws.
 */
package cn.belribex.app.activity;

import android.content.Context;

import http.HttpResponse;

import cn.belribex.app.modle.Comments;
import app.util.ProgressRequestCallback;
import app.util.AppUtil;
import app.util.UserSession;

import com.example.network.HttpException;

import org.json.JSONObject;

class AddCommentCallback extends ProgressRequestCallback {

    final NeighborhoodDetailActivity activity;

    AddCommentCallback(NeighborhoodDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        super.onSuccess(response);
        try {
            // A parse error or a missing status key lands in the catch and is only printed, so the
            // list keeps its current contents.
            JSONObject json = new JSONObject(response.body);
            String status = json.getString("status");
            if (status.equals("00000")) {
                Comments comment = new Comments();
                // The text comes from activity.commentText, not from the reply, so that field must
                // still hold the sent text when the reply arrives.
                comment.setComment(activity.commentText);
                comment.setNickName(UserSession.getInstance().getLogin().getNickname());
                comment.setPortraitPath(UserSession.getInstance().getLogin().getPortraitPath());
                comment.setCreateTime(AppUtil.currentTime());
                activity.commentInput.setText("");
                // Index 0 puts the newest comment first. The adapter reads this same list, so
                // notifyDataSetChanged must follow the add.
                activity.comments.add(0, comment);
                activity.commentAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
        super.onFailure(exception, msg);
    }
}
