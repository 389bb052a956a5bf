// Stand-in for the social share service, which can't be had here: it hands the text on to
// Android's own share sheet.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;

public class UMServiceFactory {
	public static void shareTo(Activity activity, String text, byte[] image) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(send, null));
	}
}
