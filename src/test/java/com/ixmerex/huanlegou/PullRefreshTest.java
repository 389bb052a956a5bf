/*
 * Exercises NLPullRefreshView on the goods list after category 2 is chosen. drag sends one gesture
 * built from a list of y values: the first is DOWN, the last is UP and the ones between are MOVE,
 * 10 ms apart at x 100. A short pull springs back, while a long one refreshes, and the count comes
 * back only after 4 s.
 */
package com.ixmerex.huanlegou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmerex.huanlegou.activity.HomeActivity;
import com.ixmerex.huanlegou.activity.HuanLeGouAty;
import com.ixmerex.huanlegou.view.NLPullRefreshView;

import hezi.huanlegou.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class PullRefreshTest {
	static void drag(View view, int... ys) {
		long down = SystemClock.uptimeMillis();
		for (int i = 0; i < ys.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent event = MotionEvent.obtain(down, down + i * 10, action, 100, ys[i], 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	@Test
	public void pullingPastTheHeaderReloadsTheCurrentCategoryAfterFourSeconds() throws Exception {
		Host.home();
		ListView list = HuanLeGouAty.big_good_list;
		HomeActivity.connect_list.performItemClick(null, 2, 2);
		assertTrue(Host.await(() -> list.getCount() == 2 && list.getChildCount() == 2));
		NLPullRefreshView pull = HuanLeGouAty.mPullRefreshView;
		View header = pull.getChildAt(0);
		TextView count = (TextView) HuanLeGouAty.relat_show_bar.findViewById(R.id.show_bar_text);

		// The MOVE to 20 is the one intercepted, so it never reaches onTouchEvent; the next event
		// is the UP, so the header stays at minus its height and no refresh starts.
		drag(pull, 10, 20, 10 + header.getHeight());
		Host.await(() -> true);
		assertTrue(header.getBottom() <= 0);

		// The count is cleared so that a later "2" can only come from the reload.
		count.setText("");
		// The MOVE to 30 + 2h gives top = -h + (30 + 2h - 10) / 2 = 10, past 0, so the UP at the
		// same y starts a refresh.
		drag(pull, 10, 20, 30 + 2 * header.getHeight(), 30 + 2 * header.getHeight());
		Host.await(() -> true);
		assertEquals(0, header.getTop());
		assertEquals(View.VISIBLE, header.findViewById(R.id.progress).getVisibility());
		// At 3.9 s the count is still empty; the last 100 ms, reaching 4 s, brings the reload.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
		assertEquals("", count.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(Host.await(() -> count.getText().toString().equals("2")));
		assertTrue(header.getBottom() <= 0);
		assertEquals(View.GONE, header.findViewById(R.id.progress).getVisibility());
		assertTrue(((TextView) header.findViewById(R.id.refresh_time)).getText().length() > 0);
	}
}
