/*
 * Runs once at process start. It keeps a static reference to itself, copies a resource string into
 * a static field, configures Universal Image Loader, and empties the image directory named by
 * BitmapUtils. It also holds the activities passed to registerActivity, so that exitApp can finish
 * each of them, reset the login redirect code, notify PageTracker and then end the process.
 */
package cn.belribex.app.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.belribex.app.R;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import app.stats.PageTracker;
import app.util.BitmapUtils;
import app.util.UserSession;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class UIApplication extends Application {
	private static UIApplication instance;
	public static String privateKey;
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned first, so getInstance returns the running application object for anything
		// called from here on.
		instance = this;
		
		privateKey =getString(R.string.private_key);
		initImageLoader(getApplicationContext());
		clearImageCache();
	}
	
	/**
	 * 清除缓存
	 */
	private void clearImageCache() {
		// Deletes each direct entry of the image directory on every launch; File.delete removes
		// only files and empty subdirectories.
		File cache = new File(BitmapUtils.imageDir);
		if (cache.exists()) {
			File[] files = cache.listFiles();
			for (File f : files) {
				f.delete();
			}
		}
		// Recreates the directory if it was absent, so later writes into BitmapUtils.imageDir,
		// such as camera output, have somewhere to go.
		if (!cache.exists()) {
			cache.mkdirs();
		}
	}
	
	/**
	 * Returns the object set in onCreate; a new one is constructed only when that assignment has
	 * not happened yet.
	 */
	public static UIApplication getInstance() {
		if (instance == null) {
			instance = new UIApplication();
		}
		return instance;
	}
	
	/** 已打开的activity列表 */
	private List<Activity> activities = new LinkedList<Activity>();
	
	/** 保存当前新打开的activity **/
	public void registerActivity(Activity activity) {
		activities.add(activity);
	}
	/*** 退出app*/
	public void exitApp() {
		for (Activity a : activities) {
			a.finish();
		}
		UserSession.loginRedirectCode = 0;
		PageTracker.exit(getApplicationContext());
		// Ends the process, so the finish calls and cleanup above have to run before it.
		System.exit(0);
	}
	
	public static void initImageLoader(Context context) {

		File cacheDir = StorageUtils.getOwnCacheDirectory(context,
				"BelriBexImages/Cache");

		// Worked sizes: 3 * 1048576 gives a 3 MB memory cache and 300 * 1048576 a 300 MB disk
		// limit. BaseImageDownloader gets a 5000 ms connect timeout and a 30000 ms read timeout.
		// LIFO serves the most recently queued image first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPoolSize(5).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCacheSize(3 * 1048576)
				.diskCacheSize(300 * 1048576)
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.diskCacheFileCount(1000)
				.diskCache(new UnlimitedDiskCache(cacheDir))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000))
				.writeDebugLogs().build();
		
		ImageLoader.getInstance().init(config);
	}
}
