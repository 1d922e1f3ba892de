package cn.belribex.app;

/**
 * 定义 App 的常用配置信息
 */
public final class AppConfig {

	/** 调试开关 */
	public static final boolean DEBUG = false;
}
