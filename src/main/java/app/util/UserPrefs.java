/*
 * Reads and writes the user's login data and chosen village and city as strings in one private
 * preferences file, user_info; all members are static and take a Context. Each save writes its
 * four keys in one commit, and each getter returns an empty string when its key is absent.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存在本地的用户信息：登录信息及所选城市、小区
 */
public class UserPrefs {
    private static final String PREFS_NAME = "user_info";

    /**
     * Looked up on every call, so no Context is kept.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** 保存登录信息 **/
    public static void saveUserInfo(Context context, String uuid, String loginName, String password, String token) {
        prefs(context).edit().putString("uuid", uuid).putString("loginName", loginName)
                .putString("password", password).putString("token", token).commit();
    }

    /** 保存所选小区及其所在城市 **/
    public static void saveInvitionInfo(Context context, String invitionUuid, String invitionName, String cityName, String cityCode) {
        prefs(context).edit().putString("invitionUuid", invitionUuid).putString("invitionName", invitionName)
                .putString("invitionCityName", cityName).putString("invitionCityCode", cityCode).commit();
    }

    public static String getLoginName(Context context) {
        return prefs(context).getString("loginName", "");
    }

    public static String getPassword(Context context) {
        return prefs(context).getString("password", "");
    }

    public static String getToken(Context context) {
        return prefs(context).getString("token", "");
    }

    public static String getInvitionUuid(Context context) {
        return prefs(context).getString("invitionUuid", "");
    }

    public static String getInvitionName(Context context) {
        return prefs(context).getString("invitionName", "");
    }

    public static String getInvitionCityName(Context context) {
        return prefs(context).getString("invitionCityName", "");
    }

    public static String getInvitionCityCode(Context context) {
        return prefs(context).getString("invitionCityCode", "");
    }

    /** 小区即所选的小区（invition） **/
    public static String getVillageUuid(Context context) {
        // Reads the same key as getInvitionUuid, so both names always give the same value.
        return getInvitionUuid(context);
    }
}
