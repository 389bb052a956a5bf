// Stand-in for the analytics, update and error-report SDK, which can't be had here. Each call
// writes a log line and does nothing else.
package com.mobclick.android;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	/**
	 * Never read here. In the Umeng SDK it decides whether update() shows its own dialog.
	 */
	public static boolean updateAutoPopup;

	private static void log(String call, Object value) {
		Log.i("MobclickAgent", call + " " + value);
	}

	public static void onError(Context context) {
		log("onError", context);
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		log("setUpdateOnlyWifi", onlyWifi);
	}

	public static void setDebugMode(boolean debug) {
		log("setDebugMode", debug);
	}

	public static void update(Context context) {
		log("update", context);
	}

	public static void updateOnlineConfig(Context context) {
		log("updateOnlineConfig", context);
	}

	public static void onPause(Context context) {
		log("onPause", context);
	}

	public static void onResume(Context context) {
		log("onResume", context);
	}
}
