package app.imageutil;

import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 封装 {@link android.util.Log}，提供简单的日志输出控制功能。
 */
public final class Logger {

	/**
	 * Joins the message and the stack trace with a newline.
	 */
	private static final String MESSAGE_FORMAT = "%1$s\n%2$s";

	/** 保证变量的可见性 */
	private volatile static boolean debugEnabled = false;

	/** 启用记录日志，默认启用 */
	private volatile static boolean loggingEnabled = true;

	private Logger() {
	}

	/** If logging is enabled all messages will be output using {@link android.util.Log} methods. 启用日志的方法*/
	@Deprecated
	public static void enableLogging() {
		setLoggingEnabled(true);
	}

	/** If logging is disabled messages won't be output using {@link android.util.Log} methods. 禁用日志的方法*/
	@Deprecated
	public static void disableLogging() {
		setLoggingEnabled(false);
	}
	
	/**
	 * 是否启用调试模式调试模式
	 * <p/>
	 * <b>注意：</b> Debug 模式在项目正式发布时应该被关闭
	 * 
	 * @param enable
	 *            <ul>
	 *            <li><code>true</code>：启用调试模式</li>
	 *            <li><code>false</code>：禁用调试模式（默认）</li>
	 *            </ul>
	 */
	public static void setDebugEnabled(boolean enable) {
		debugEnabled = enable;
	}
	
	/**
	 * 是否启用输出日志
	 * <p/>
	 * 
	 * @param enable
	 *            <ul>
	 *            <li><code>true</code>：启用（默认）</li>
	 *            <li><code>false</code>：禁用</li>
	 *            </ul>
	 */
	public static void setLoggingEnabled(boolean enable) {
		loggingEnabled = enable;
	}

	public static void debug(String message, Object... args) {
		// Debug output needs both debugEnabled and loggingEnabled.
		if (debugEnabled) {
			log(Log.DEBUG, null, message, args);
		}
	}

	public static void info(String message, Object... args) {
		log(Log.INFO, null, message, args);
	}

	public static void warn(String message, Object... args) {
		log(Log.WARN, null, message, args);
	}

	public static void logException(final Throwable ex) {
		// A null message makes log() use ex.getMessage() instead.
		log(Log.ERROR, ex, null, new Object[0]);
	}

	public static void error(String message, Object... args) {
		log(Log.ERROR, null, message, args);
	}

	public static void logException(final Throwable ex, String message, Object... args) {
		log(Log.ERROR, ex, message, args);
	}

	private static void log(final int priority, final Throwable ex, String message, Object... args) {
		if (loggingEnabled) {
			// Formats only when there are arguments, so a message containing '%' that is passed
			// with no args is printed as is.
			if (args.length > 0) {
				message = String.format(message, args);
			}

			String log;
			if (ex == null) {
				log = message;
			} else {
				// With an exception, the output is the message (or ex.getMessage()), a newline,
				// then the stack trace.
				String logMesage = message == null ? ex.getMessage() : message;
				String logBody = Log.getStackTraceString(ex);
				log = String.format(MESSAGE_FORMAT, logMesage, logBody);
			}
			// Every level goes through Log.println under the single ImageLoader.TAG.
			Log.println(priority, ImageLoader.TAG, log);
		}
	}
}
