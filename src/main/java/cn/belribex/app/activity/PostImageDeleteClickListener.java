/*
 * Empties one of the post screen's three image slots when its delete button is tapped. The delete
 * button hides, the matching add view returns to the placeholder picture, and its tag is set to
 * null.
 */
package cn.belribex.app.activity;

import android.view.View;

import cn.belribex.app.R;

class PostImageDeleteClickListener implements View.OnClickListener {

    final PostActivity activity;

    PostImageDeleteClickListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The delete ids map one-to-one onto imageDelete1..3 and imageAdd1..3, so adding a slot
        // needs a new case here. Unknown ids change nothing.
        switch (v.getId()) {
            case R.id.image_delete1:
                activity.imageDelete1.setVisibility(View.GONE);
                activity.imageAdd1.setImageResource(R.drawable.picture);
                // Both the picture and the tag are reset, so the slot holds nothing from the
                // removed image.
                activity.imageAdd1.setTag(null);
                break;

            case R.id.image_delete2:
                activity.imageDelete2.setVisibility(View.GONE);
                activity.imageAdd2.setImageResource(R.drawable.picture);
                activity.imageAdd2.setTag(null);
                break;

            case R.id.image_delete3:
                activity.imageDelete3.setVisibility(View.GONE);
                activity.imageAdd3.setImageResource(R.drawable.picture);
                activity.imageAdd3.setTag(null);
                break;

            default:
                break;
        }
    }
}
