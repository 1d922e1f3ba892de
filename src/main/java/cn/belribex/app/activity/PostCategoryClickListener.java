/*
 * Applies a category chosen in the post screen's picker popup. The tapped view's Integer tag
 * becomes invitationType and indexes NeighborhoodActivity.TITLE_RES_IDS for the title. The popup
 * then closes.
 */
package cn.belribex.app.activity;

import android.view.View;

class PostCategoryClickListener implements View.OnClickListener {

    final PostActivity activity;

    PostCategoryClickListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        activity.invitationType = index;
        activity.titleView.setText(activity.getResources().getString(NeighborhoodActivity.TITLE_RES_IDS[index]));
        activity.pickerPopup.dismiss();
    }
}
