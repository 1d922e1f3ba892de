/*
 * Holds the logged-in user's Login in memory in one lazily created shared instance; login is null
 * until setLogin, and hasToken and the village getters treat a missing login, token or village as
 * absent.
 */
package app.util;

import android.text.TextUtils;

import cn.belribex.app.modle.Login;

/**
 * 内存中的当前登录会话
 */
public class UserSession {
    /** 登录后跳转的目标页面，由要求登录的页面设置 **/
    public static int loginRedirectCode = 0;

    private static UserSession instance;

    private Login login;

    /**
     * synchronized so two threads cannot each create an instance.
     */
    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public Login getLogin() {
        return login;
    }

    public void setLogin(Login login) {
        this.login = login;
    }

    public boolean hasToken() {
        return login != null && !TextUtils.isEmpty(login.getToken());
    }

    public void setNickname(String nickname) {
        // Requires a login; with none set this throws NullPointerException.
        login.setNickname(nickname);
    }

    /** 当前用户所在小区 **/
    public String getVillageUuid() {
        if (login == null || login.getVillageVo() == null) {
            return null;
        }
        return login.getVillageVo().getUuid();
    }

    public String getVillageName() {
        if (login == null || login.getVillageVo() == null) {
            return null;
        }
        return login.getVillageVo().getName();
    }
}
