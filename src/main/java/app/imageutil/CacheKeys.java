package app.imageutil;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 加载图片时缓存 key 生成的处理类
 */
public final class CacheKeys {
	
	private static final String SEPARATOR = "_";
	private static final String SIZE_SEPARATOR = "x";
	
	private CacheKeys(){}

	/**
	 * The key is uri, "_", width, "x", height. For example, "img" at 100x200 gives "img_100x200".
	 */
	public static String buildKey(String uri, ImageSize targetSize) {
		return new StringBuilder(uri).append(SEPARATOR).append(targetSize.getWidth()).append(SIZE_SEPARATOR).append(targetSize.getHeight())
				.toString();
	}
	
	public static Comparator<String> getComparator() {
		return new StringComparator();
	}
	
	/**
	 * The match collects every size variant buildKey made for urlBase: its uri part ends where the
	 * last "_" stands, so a key of another uri that only begins with the same text is left out.
	 */
	public static List<Bitmap> loadBitmaps(String urlBase, MemoryCache memoryCache) {
		List<Bitmap> bitmaps = new ArrayList<Bitmap>();
		for (String key : memoryCache.keys()) {
			if (key.startsWith(urlBase) && key.lastIndexOf(SEPARATOR) == urlBase.length()) {
				Bitmap bitmap = memoryCache.get(key);
				bitmaps.add(bitmap);
			}
		}
		return bitmaps;
	}

	public static List<String> listKeys(String urlBase, MemoryCache memoryCache) {
		List<String> keys = new ArrayList<>();
		for (String key : memoryCache.keys()) {
			if (key.startsWith(urlBase) && key.lastIndexOf(SEPARATOR) == urlBase.length()) {
				keys.add(key);
			}
		}
		return keys;
	}

	public static void removeKeys(String urlBase, MemoryCache memoryCache) {
		List<String> keysList = new ArrayList<>();
		for (String key : memoryCache.keys()) {
			if (key.startsWith(urlBase) && key.lastIndexOf(SEPARATOR) == urlBase.length()) {
				keysList.add(key);
			}
		}
		// Removal happens after the scan, so no entries are removed while keys() is being
		// iterated.
		for (String key : keysList) {
			memoryCache.remove(key);
		}
	}
}
