/*
 * Lazily created singleton around Universal Image Loader's ImageLoader. It supplies default
 * display options: a placeholder image for empty or failed URIs, memory and disk caching, RGB_565
 * and EXIF orientation. It also supplies a shared fade-in listener. Every displayImage overload
 * ends in the four-argument one. The library's ImageLoader must be initialised with a
 * configuration elsewhere before any display call, or the library throws IllegalStateException.
 */
package app.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.belribex.app.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ImageLoaderHelper {
    private static ImageLoaderHelper instance;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions displayOptions;

    /**
     * This list is package-visible so that ImageDisplayListener can read and add to it. Wrapping
     * it as a synchronized list guards each single call. Nothing here removes entries, so it grows
     * by one per distinct URI shown.
     */
    static final List<String> displayedUrls = Collections.synchronizedList(new LinkedList<String>());
    private static SimpleImageLoadingListener defaultListener = new ImageDisplayListener();

    private void initOptions() {
        // RGB_565 uses two bytes per pixel instead of four, which halves bitmap memory but drops
        // transparency.
        displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.defalut_head).showImageOnFail(R.drawable.defalut_head).cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).build();
    }

    private ImageLoaderHelper() {
        init();
    }

    public static ImageLoaderHelper getInstance() {
        if (instance == null) {
            instance = new ImageLoaderHelper();
        }

        return instance;
    }

    /**
     * 初始化
     */
    private void init() {
        initOptions();
    }

    /**
     * Caller options replace the defaults, but the fade-in listener still applies.
     */
    public void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
        displayImage(url, imageView, options, defaultListener);
    }

    public void displayImage(String url, ImageView imageView) {
        displayImage(url, imageView, displayOptions, defaultListener);
    }

    /**
     * Passing a listener other than the default replaces the fade-in and first-display tracking.
     */
    public void displayImage(String url, ImageView imageView, DisplayImageOptions options, SimpleImageLoadingListener loadListener) {
        imageLoader.displayImage(url, imageView, options, loadListener);
    }
}
