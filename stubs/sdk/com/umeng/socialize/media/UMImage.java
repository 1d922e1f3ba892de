/*
 * Stand-in for the sharing SDK's image (com.umeng.socialize.media.UMImage), which cannot be had.
 * It keeps the image it is given as an address: a drawable resource, a bitmap put into the media
 * store, or the image's own address.
 */
package com.umeng.socialize.media;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

public class UMImage implements UMediaObject {
	private Uri uri;

	public UMImage(Context context, Bitmap bitmap) {
		String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, null, null);
		if (url != null) {
			uri = Uri.parse(url);
		}
	}

	public UMImage(Context context, String imageUrl) {
		uri = Uri.parse(imageUrl);
	}

	public UMImage(Context context, int resId) {
		uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId);
	}

	/** 能作为分享流交给其他应用的地址（资源、媒体库中的图片），网络图片和没有地址时为 null */
	public Uri getStreamUri() {
		if (uri == null || "http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
			return null;
		}
		return uri;
	}
}
