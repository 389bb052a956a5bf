/*
 * Keeps process-wide device and app information in static fields. setContext stores the context
 * and reads the telephony service, package info and display metrics from it, and the other methods
 * answer from those fields. setContext must run before any getter, because until then the fields
 * are null and each getter throws NullPointerException.
 */
package com.ixmerex.huanlegou.tools;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.lang.reflect.Method;

public class JuSystem extends Application {

	private static Context context;
	private static DisplayMetrics mDisplayMetrics;
	private static TelephonyManager mphoneManager;
	private static PackageManager mPackageManager;
	private static PackageInfo mPackageInfo;

	/**
	 * These are instance methods, yet they read the static metrics, so they report the values
	 * captured by the last setContext call.
	 */
	public int getScreen_width() {
		return mDisplayMetrics.widthPixels;
	}
	public int getScreen_height() {
		return mDisplayMetrics.heightPixels;
	}
	public void setMphoneManager(TelephonyManager mphoneManager) {
		JuSystem.mphoneManager = mphoneManager;
	}
	public static Context getContext() {
		return context;
	}
	public static void setContext(Context context) {
		JuSystem.context = context;
		JuSystem.mphoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		mPackageManager = context.getPackageManager();
		try {
			// If the lookup fails, the trace is printed and mPackageInfo keeps its previous value,
			// which is null on the first call. getAppVersionName then dereferences that value.
			mPackageInfo = mPackageManager.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		mDisplayMetrics = context.getResources().getDisplayMetrics();
	}
	public static boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		 // With no active network this returns false rather than throwing.
		 if (network != null) { 
			 
			return network.isAvailable(); 
		} 
		 
		 return false; 
	}
	public static boolean isTabletDevice() {
		boolean ret = false;
		// Below Honeycomb, and whenever the reflective call fails, the device is reported as not a
		// tablet.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			Configuration con = context.getResources().getConfiguration();
			try {
				// isLayoutSizeAtLeast is hidden, so it is called through reflection
				Method mIsLayoutSizeAtLeast = con.getClass().getMethod( "isLayoutSizeAtLeast", int.class);
				ret = (Boolean) mIsLayoutSizeAtLeast.invoke(con, Configuration.SCREENLAYOUT_SIZE_XLARGE);
			} catch (Exception x) {
				x.printStackTrace();
			}
		}
		return ret;
	}
	public static String getImei() {
		// getDeviceId requires the phone-state permission and can return null on devices without
		// telephony.
		return mphoneManager.getDeviceId();
	}
	public static String getAppVersionName() {
		return mPackageInfo.versionName;
	}
}
