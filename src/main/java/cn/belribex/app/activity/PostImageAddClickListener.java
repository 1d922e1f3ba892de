/*
 * Records which of the post screen's three image slots was tapped, as selectedIndex 0, 1 or 2. It
 * then opens a PhotoPickPopup anchored to the bottom of the window, with the activity passed as
 * both constructor arguments.
 */
package cn.belribex.app.activity;

import android.view.Gravity;
import android.view.View;

import cn.belribex.app.R;
import popup.PhotoPickPopup;

class PostImageAddClickListener implements View.OnClickListener {

    final PostActivity activity;

    PostImageAddClickListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any other view id keeps the previous selectedIndex, but the popup still opens for it.
        switch (v.getId()) {
            case R.id.image_add_1:
                activity.selectedIndex = 0;
                break;

            case R.id.image_add_2:
                activity.selectedIndex = 1;
                break;

            case R.id.image_add_3:
                activity.selectedIndex = 2;
                break;

            default:
                break;
        }
        PhotoPickPopup photoPicker = new PhotoPickPopup(
                activity, activity);
        // Anchoring to the root view places the popup at the bottom of the whole window, not of
        // the tapped view.
        photoPicker.showAtLocation(v.getRootView(),
                Gravity.BOTTOM, 0, 0);
    }
}
