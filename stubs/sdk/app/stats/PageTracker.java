/*
 * Stand-in for the analytics agent (named app.stats.PageTracker, tracker.PageTracker and cs.g_2 in
 * the app's files), which cannot be had. It counts each page's resumes and pauses in memory, keyed
 * by the page's class name, and sends nothing anywhere; exit ends the session and drops the counts.
 */
package app.stats;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PageTracker {
	private static final Map<String, Integer> resumes = new HashMap<String, Integer>();
	private static final Map<String, Integer> pauses = new HashMap<String, Integer>();
	private static boolean debugMode;
	private static boolean activityDurationTrack = true;

	public static synchronized void onPageResume(Context context) {
		count(resumes, context);
	}

	public static synchronized void onPagePause(Context context) {
		count(pauses, context);
	}

	public static synchronized void exit(Context context) {
		resumes.clear();
		pauses.clear();
	}

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	/** 为 false 时页面时长由页面自己统计，而不是按 Activity 统计 */
	public static void openActivityDurationTrack(boolean track) {
		activityDurationTrack = track;
	}

	private static void count(Map<String, Integer> counts, Context context) {
		String page = context.getClass().getName();
		Integer n = counts.get(page);
		counts.put(page, n == null ? 1 : n + 1);
	}
}
