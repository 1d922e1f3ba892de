/*
 * Stand-in for the sharing SDK's platform list (com.umeng.socialize.bean.SHARE_MEDIA), which cannot
 * be had: only the platforms the app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, QZONE
}
