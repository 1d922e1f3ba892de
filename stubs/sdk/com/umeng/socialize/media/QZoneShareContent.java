/*
 * Stand-in for the sharing SDK's QZone content (com.umeng.socialize.media.QZoneShareContent), which
 * cannot be had.
 */
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QZoneShareContent extends BaseShareContent {
	@Override
	public SHARE_MEDIA getTargetPlatform() {
		return SHARE_MEDIA.QZONE;
	}
}
