/*
 * ImageView that carries one int, index, which callers set and read back; it starts at 0 and the
 * view itself never changes it.
 */
package com.ixmerex.huanlegou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that remembers the list position of the row it sits in.
 */
public class MyImageView extends ImageView {
	private int index;

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
