// Stand-in for the analytics SDK's event call, which can't be had here: it writes a log line and
// does nothing else.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	public static void onEvent(Context context, String event) {
		Log.i("MobclickAgent", "onEvent " + event + " " + context);
	}
}
