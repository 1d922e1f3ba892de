/*
 * Handles the reply to a follow request on the neighborhood detail screen. On status "00000" it
 * switches the button to the selected drawable, marks the post details with "1" and shows a
 * success toast. A network failure also re-enables the button.
 */
package cn.belribex.app.activity;

import cn.belribex.app.R;

import http.HttpResponse;

import callback.DefaultRequestCallback;

import com.example.network.HttpException;

import org.json.JSONObject;

class FollowCallback extends DefaultRequestCallback<String> {

    final NeighborhoodDetailActivity activity;

    FollowCallback(NeighborhoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject json = new JSONObject(response.body);
            String status = json.getString("status");
            if (status.equals("00000")) {
                activity.followButton.setBackgroundResource(R.drawable.collection_sel);
                activity.postDetails.setIsAttention("1");
                String msg = activity.getString(R.string.follow_success);
                activity.showToast(msg);
            }
            // This is reached for any status, so a rejected follow still unlocks the button for
            // another try.
            activity.followButton.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.followButton.setEnabled(true);
    }
}
