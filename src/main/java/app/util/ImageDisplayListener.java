package app.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class ImageDisplayListener extends ck.d_2 {

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !ImageLoaderHelper.displayedUrls.contains(imageUri);
            if (firstDisplay) {

                ch.b_2.a(imageView, 300);
                ImageLoaderHelper.displayedUrls.add(imageUri);
            }
        }
    }
}
