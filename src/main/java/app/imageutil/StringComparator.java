package app.imageutil;

import java.util.Comparator;

/**
 * 比较缓存 key 时只比较图片 uri 部分（最后一个 "_" 之前），同一图片不同尺寸的 key 视为相等
 */
class StringComparator implements Comparator<String> {

	@Override
	public int compare(String key1, String key2) {
		// A key without "_" makes lastIndexOf return -1, and substring then throws.
		String uri1 = key1.substring(0, key1.lastIndexOf("_"));
		String uri2 = key2.substring(0, key2.lastIndexOf("_"));
		return uri1.compareTo(uri2);
	}
}
