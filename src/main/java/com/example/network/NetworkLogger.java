/*
 * Passes errors on to LogUtil.error, so both log under one tag.
 */
package com.example.network;

/**
 * @描述：网络库日志（同 LogUtil）
 */
public class NetworkLogger {

	public static void logError(String msg, Throwable tr) {
		LogUtil.error(msg, tr);
	}
}
