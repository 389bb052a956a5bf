/*
 * TextView with no added behavior; its only constructor takes an attribute set, as layout
 * inflation supplies.
 */
package com.ixmerex.huanlegou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The title bar text of the web page screen.
 */
public class FTextView extends TextView {
	public FTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
