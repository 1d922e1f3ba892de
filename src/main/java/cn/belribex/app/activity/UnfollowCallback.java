/*
 * Handles the reply to an unfollow request on the neighborhood detail screen. On status "00000" it
 * switches the button to the unselected drawable, marks the post details with "0" and shows a
 * cancel-success toast. A network failure also re-enables the button.
 */
package cn.belribex.app.activity;

import cn.belribex.app.R;

import http.HttpResponse;

import callback.DefaultRequestCallback;

import com.example.network.HttpException;

import org.json.JSONObject;

class UnfollowCallback extends DefaultRequestCallback<String> {

    final NeighborhoodDetailActivity activity;

    UnfollowCallback(NeighborhoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject json = new JSONObject(response.body);
            String status = json.getString("status");
            if (status.equals("00000")) {
                activity.followButton.setBackgroundResource(R.drawable.collection_nor);
                activity.postDetails.setIsAttention("0");
                String msg = activity.getString(R.string.cancel_success);
                activity.showToast(msg);
            }
            // This is reached for any status, so a rejected unfollow still unlocks the button for
            // another try.
            activity.followButton.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Re-enabling on failure lets the user tap again after the request fails.
        activity.followButton.setEnabled(true);
    }
}
