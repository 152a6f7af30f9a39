package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's analytics, which no registry serves: it only logs the session's pause and resume.
 */
public class MobclickAgent {
	public static void onResume(Context context) {
		Log.i("MobclickAgent", "session resumed");
	}

	public static void onPause(Context context) {
		Log.i("MobclickAgent", "session paused");
	}
}
