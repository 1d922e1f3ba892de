/*
 * Fills NeighborhoodDetailActivity with one post's details. After the progress superclass runs, a
 * "00000" status makes Gson read the body into a PostDetailsRespone. The post is stored on the
 * activity and then drives the portrait image, nickname, creation time, content, image indicators,
 * comment list and follow button. Image paths and comments are replaced in place only when the
 * reply includes them, so a null list keeps the previous entries. Any exception, such as a null
 * post from getR(), is printed and skips the remaining updates.
 */
package cn.belribex.app.activity;

import android.content.Context;

import cn.belribex.app.R;
import http.HttpResponse;
import cn.belribex.app.modle.Comments;
import cn.belribex.app.modle.PostDetailsRespone;
import app.util.ImageLoaderHelper;
import app.util.ProgressRequestCallback;

import com.example.network.HttpException;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

class PostDetailCallback extends ProgressRequestCallback {
    final NeighborhoodDetailActivity activity;

    PostDetailCallback(NeighborhoodDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<String> stringHttpResponse) {
        super.onSuccess(stringHttpResponse);
        try {
            JSONObject jobj = new JSONObject(stringHttpResponse.body);
            String status = jobj.getString("status");
            if (status.equals("00000")) {
                Gson gson = new Gson();
                PostDetailsRespone jsonObj = gson.fromJson(stringHttpResponse.body, PostDetailsRespone.class);
                activity.postDetails = jsonObj.getR();

                ImageLoaderHelper.getInstance().displayImage(activity.postDetails.getPortraitPath(), activity.headImage);
                // An empty nickname shows the no_name string; a null nickname does not equal ""
                // and so goes to setText as it is.
                if (!"".equals(activity.postDetails.getNickname())) {
                    activity.houseCode.setText(activity.postDetails.getNickname());
                } else {
                    activity.houseCode.setText(R.string.no_name);
                }
                activity.timeText.setText(activity.postDetails.getCreateTime());
                //内容
                activity.contentText.setText(activity.postDetails.getContent());
                List<String> urlPaths = activity.postDetails.getFilePaths();
                if (urlPaths != null) {
                    activity.imagePaths.clear();
                    activity.imagePaths.addAll(urlPaths);
                    // setupIndicators is called only when paths arrived, and only after imagePaths
                    // already holds them.
                    activity.setupIndicators();
                }

                List<Comments> comments = activity.postDetails.getComments();
                if (comments != null) {
                    activity.comments.clear();
                    activity.comments.addAll(comments);
                    activity.commentAdapter.notifyDataSetChanged();
                }
                // Only the exact string "1" shows collection_sel; any other value, null included,
                // shows collection_nor.
                if ("1".equals(activity.postDetails.getIsAttention())) {
                    activity.followButton.setBackgroundResource(R.drawable.collection_sel);
                } else {
                    activity.followButton.setBackgroundResource(R.drawable.collection_nor);
                }


            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        super.onFailure(e, s);
    }
}
