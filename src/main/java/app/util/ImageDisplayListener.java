/*
 * Gives a one-time 300 ms fade-in to each loaded image URI. It records every URI it has shown in
 * ImageLoaderHelper.displayedUrls, so later loads of the same URI appear without animation.
 */
package app.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageDisplayListener extends SimpleImageLoadingListener {

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            // This cast assumes the loader was given an ImageView; any other view throws
            // ClassCastException.
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !ImageLoaderHelper.displayedUrls.contains(imageUri);
            if (firstDisplay) {

                FadeInBitmapDisplayer.animate(imageView, 300);
                ImageLoaderHelper.displayedUrls.add(imageUri);
            }
        }
    }
}
