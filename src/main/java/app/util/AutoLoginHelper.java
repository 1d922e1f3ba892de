/*
 * Logs in again from credentials saved in UserPrefs. If either value is empty, it broadcasts
 * "main.refresh" at once. Otherwise it sends the login name and the MD5 of the password through
 * ServerApi, and LoginCallback handles the reply.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

import app.api.ServerApi;

public class AutoLoginHelper {
    Context context;

    public AutoLoginHelper(Context context) {
        this.context = context;
    }

    public void autoLogin() {
        String loginName = UserPrefs.getLoginName(context);
        String password = UserPrefs.getPassword(context);
        if ("".equals(loginName) || "".equals(password)) {
            context.sendBroadcast(new Intent("main.refresh"));
            return;
        }

        // The plain password goes to LoginCallback, so that the same stored form can be saved back
        // after the reply.
        ServerApi.getInstance().login(context, loginName, Md5Util.getStringMd5(password), 1,
                new LoginCallback(this, password, loginName));
    }
}
