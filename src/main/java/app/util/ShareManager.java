/*
 * Hands out share services: the context is not kept, and each getShareService call returns a new
 * UMSocialService.
 */
package app.util;

import android.content.Context;

import com.umeng.socialize.controller.UMSocialService;

/**
 * 分享：为调用的页面取得分享服务
 */
public class ShareManager {

    /**
     * 分享页面在打开分享时传入自己，这里不需要保存上下文
     */
    public ShareManager(Context context) {
    }

    /**
     * 每次分享用一个新的分享服务，内容不会带到下一次分享
     */
    public UMSocialService getShareService() {
        return new UMSocialService();
    }
}
