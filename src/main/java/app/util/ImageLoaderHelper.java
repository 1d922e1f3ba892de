package app.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.belribex.app.R;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ImageLoaderHelper {
    private static ImageLoaderHelper instance;
    private cd.d_2 imageLoader = cd.d_2.a();
    private cd.c_2 displayOptions;

    static final List<String> displayedUrls = Collections.synchronizedList(new LinkedList<String>());
    private static ck.d_2 defaultListener = new ImageDisplayListener();

    private void initOptions() {
        displayOptions = new cd.c_2.a_2().c(R.drawable.defalut_head).d(R.drawable.defalut_head).b(true).d(true)
                .a(Bitmap.Config.RGB_565).e(true).d();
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

    public void displayImage(String url, ImageView imageView, cd.c_2 options) {
        displayImage(url, imageView, options, defaultListener);
    }

    public void displayImage(String url, ImageView imageView) {
        displayImage(url, imageView, displayOptions, defaultListener);
    }

    public void displayImage(String url, ImageView imageView, cd.c_2 options, ck.d_2 loadListener) {
        imageLoader.a(url, imageView, options, loadListener);
    }
}
