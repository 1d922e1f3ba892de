package app.imageutil;

import com.nostra13.universalimageloader.cache.disc.DiskCache;

import java.io.File;

/**
 * 外部缓存文件读/删 工具类
 */
public final class CacheFiles {

	private CacheFiles() {
	}

	/**
	 * 从文件缓存中获取图片对应的缓存文件，文件不存在时返回<code>null</code>
	 * 
	 * @param imageUri
	 * @param fileCache
	 * @return 参数 imageUri 对应的图片缓存文件对象
	 */
	public static File getFile(final String imageUri, final DiskCache fileCache) {
		// Returns null when the cache has no entry for imageUri, and also when that entry's file
		// is no longer on disk.
		File file = fileCache.get(imageUri);
		return file != null && file.exists() ? file : null;
	}
	
	/**
	 * 删除指定的图片缓存文件
	 * 
	 * @param imageUri
	 * @param fileCache
	 * @return 文件是否被成功删除：<code>true</code>表示删除成功。
	 */
	public static boolean deleteFile(final String imageUri, final DiskCache fileCache) {
		// False when there is no entry, the file is already gone, or File.delete() fails.
		File file = fileCache.get(imageUri);
		return file != null && file.exists() && file.delete();
	}
}
