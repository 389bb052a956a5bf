/*
 * Caches the display's pixel width and height in two static fields. Both read 0 until init is
 * called with an activity whose window manager can reach the default display.
 */
package com.ixmerex.huanlegou.tools;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, read once from the activity's display by init.
 */
public class Configure
{
	public static int screenWidth = 0;
	public static int screenHeight = 0;

	public static void init(Activity context)
	{
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}
}
