// Stand-in for the feedback service's screen, which can't be had here: it writes a log line and
// does nothing else.
package com.feedback;

import android.content.Context;
import android.util.Log;

public class UMFeedbackService {
	public static void openUmengFeedbackSDK(Context context) {
		Log.i("UMFeedbackService", "openUmengFeedbackSDK " + context);
	}
}
