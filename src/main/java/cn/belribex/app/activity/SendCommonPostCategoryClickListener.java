/*
 * Applies a category chosen in the common post screen's picker. The tapped view's Integer tag
 * becomes postType and indexes NeighborhoodActivity.TITLE_RES_IDS for the title. The picker then
 * closes.
 */
package cn.belribex.app.activity;

import android.view.View;

class SendCommonPostCategoryClickListener implements View.OnClickListener {

    final SendCommonPostActivity activity;

    SendCommonPostCategoryClickListener(SendCommonPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        activity.postType = index;
        activity.titleView.setText(activity.getResources().getString(NeighborhoodActivity.TITLE_RES_IDS[index]));
        activity.categoryPicker.dismiss();

    }
}
