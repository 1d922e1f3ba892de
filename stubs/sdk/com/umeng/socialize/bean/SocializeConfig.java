/*
 * Stand-in for the sharing SDK's configuration (com.umeng.socialize.bean.SocializeConfig), which
 * cannot be had: it keeps the platforms the share panel offers, in the order given.
 */
package com.umeng.socialize.bean;

public class SocializeConfig {
	private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];

	public void setPlatforms(SHARE_MEDIA... platforms) {
		this.platforms = platforms;
	}

	public SHARE_MEDIA[] getPlatforms() {
		return platforms;
	}
}
