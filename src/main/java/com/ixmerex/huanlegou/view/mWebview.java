/*
 * WebView with no added behavior; its only constructor takes an attribute set, as layout inflation
 * supplies.
 */
package com.ixmerex.huanlegou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the web page screen.
 */
public class mWebview extends WebView {
	public mWebview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
