/*
 * Checks the goods list's back-to-top button: it is hidden at start, shown after a scroll down,
 * hidden while a finger moves on the list and shown again on release, and a tap brings the list
 * back to row 0 and hides it.
 */
package com.ixmerex.huanlegou;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.ixmerex.huanlegou.activity.HuanLeGouAty;

import hezi.huanlegou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Back to the top of the goods list. */
@RunWith(RobolectricTestRunner.class)
public class BackToTopTest {
	@Test
	public void theTopButtonShowsAfterAScrollDownAndJumpsBack() throws Exception {
		Host.home();
		ListView list = HuanLeGouAty.big_good_list;
		// The button is looked up through the show bar's parent, so both must sit in the same
		// parent layout.
		View toTop = ((View) HuanLeGouAty.relat_show_bar.getParent()).findViewById(R.id.btn_List_toTheTop);
		assertEquals(View.GONE, toTop.getVisibility());

		// The ys 300, 250, 150, 50, 0, 0 become DOWN, four MOVEs and UP, an upward drag that
		// scrolls the list down.
		PullRefreshTest.drag(list, 300, 250, 150, 50, 0, 0);
		Host.await(() -> list.getLastVisiblePosition() >= 3);
		assertTrue(Host.await(() -> toTop.getVisibility() == View.VISIBLE));

		long down = SystemClock.uptimeMillis();
		// A MOVE with no UP after it must hide the button at once, with no looper run in between.
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 300, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
		assertEquals(View.GONE, toTop.getVisibility());
		list.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, 100, 200, 0));
		assertTrue(Host.await(() -> toTop.getVisibility() == View.VISIBLE));

		toTop.performClick();
		Host.await(() -> true);
		assertEquals(0, list.getFirstVisiblePosition());
		assertEquals(View.GONE, toTop.getVisibility());
	}
}
