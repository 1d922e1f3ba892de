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
        switch (v.getId()) {
            case R.id.image_delete1:
                activity.deleteImage1.setVisibility(View.GONE);
                activity.addImage1.setImageResource(R.drawable.picture);
                activity.addImage1.setTag(null);
                break;

            case R.id.image_delete2:
                activity.deleteImage2.setVisibility(View.GONE);
                activity.addImage2.setImageResource(R.drawable.picture);
                activity.addImage2.setTag(null);
                break;

            case R.id.image_delete3:
                activity.deleteImage3.setVisibility(View.GONE);
                activity.addImage3.setImageResource(R.drawable.picture);
                activity.addImage3.setTag(null);
                break;

            default:
                break;
        }
    }
}
