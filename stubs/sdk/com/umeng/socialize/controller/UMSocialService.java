/*
 * Stand-in for the sharing SDK's service (com.umeng.socialize.controller.UMSocialService), which
 * cannot be had. It keeps the platforms, the per-platform contents and the image it is given; opening
 * the share hands the first offered platform's text and link (and the image, when it can be
 * streamed) to the platform's share intent (ACTION_SEND) through the system chooser.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;

import java.util.HashMap;
import java.util.Map;

public class UMSocialService {
	private SocializeConfig config = new SocializeConfig();
	private Map<SHARE_MEDIA, BaseShareContent> contents = new HashMap<SHARE_MEDIA, BaseShareContent>();
	private UMImage image;

	public SocializeConfig getConfig() {
		return config;
	}

	/** 平台内容按其平台保存，图片作为各平台共用的图片 */
	public void setShareMedia(UMediaObject media) {
		if (media instanceof BaseShareContent) {
			BaseShareContent content = (BaseShareContent) media;
			contents.put(content.getTargetPlatform(), content);
		} else if (media instanceof UMImage) {
			image = (UMImage) media;
		}
	}

	public void openShare(Activity activity, boolean forceLogin) {
		BaseShareContent content = null;
		for (SHARE_MEDIA platform : config.getPlatforms()) {
			content = contents.get(platform);
			if (content != null) {
				break;
			}
		}
		UMImage shareImage = image;
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		if (content != null) {
			String text = content.getShareContent() == null ? "" : content.getShareContent();
			if (content.getTargetUrl() != null) {
				text += "\n" + content.getTargetUrl();
			}
			intent.putExtra(Intent.EXTRA_SUBJECT, content.getTitle());
			intent.putExtra(Intent.EXTRA_TEXT, text);
			if (content.getShareMedia() instanceof UMImage) {
				shareImage = (UMImage) content.getShareMedia();
			}
		}
		Uri stream = shareImage == null ? null : shareImage.getStreamUri();
		if (stream != null) {
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, stream);
		}
		activity.startActivity(Intent.createChooser(intent, content == null ? null : content.getTitle()));
	}
}
