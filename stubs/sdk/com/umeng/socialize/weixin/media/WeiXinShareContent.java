/*
 * Stand-in for the sharing SDK's WeChat friend content (com.umeng.socialize.weixin.media.WeiXinShareContent),
 * which cannot be had.
 */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
	@Override
	public SHARE_MEDIA getTargetPlatform() {
		return SHARE_MEDIA.WEIXIN;
	}
}
