/*
 * Writes error logs under the tag "network"; a null message is logged as "null".
 */
package com.example.network;

import android.util.Log;

/**
 * @描述：网络库日志
 */
public class LogUtil {
	private static final String TAG = "network";

	public static void error(String msg, Throwable tr) {
		Log.e(TAG, String.valueOf(msg), tr);
	}
}
