/*
 * Checks the static helpers on a 400×800 dp screen at mdpi, where one dp is one pixel, so sizes
 * compare directly as pixels. Configure and JuSystem read the screen and device through a context
 * handed in beforehand, so Configure.init and JuSystem.setContext come before their other calls.
 */
package com.ixmerex.huanlegou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixmerex.huanlegou.tools.Configure;
import com.ixmerex.huanlegou.tools.Connect;
import com.ixmerex.huanlegou.tools.JuSystem;
import com.ixmerex.huanlegou.tools.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The tool calls. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp-mdpi")
public class ToolsTest {
	@Test
	public void toolCallsEncodeLayOutAndReadTheDevice() {
		// Form encoding in UTF-8: each Chinese character becomes three %XX bytes, the space
		// becomes a plus and & becomes %26.
		assertEquals("%E6%AC%A2%E4%B9%90+%E8%B4%AD%26", Connect.GetEncode("欢乐 购&"));

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Configure.init(activity);
		View view = new View(activity);
		// On the 400×800 screen, argument 4 is expected to give a full-width box of 400 by 200, a
		// quarter of the height, with the bottom-alignment rule set.
		Tools.setLayoutPos(view, 4, RelativeLayout.ALIGN_PARENT_BOTTOM);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		assertEquals(400, params.width);
		assertEquals(200, params.height);
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);

		TelephonyManager phone = activity.getSystemService(TelephonyManager.class);
		// Gives the TelephonyManager shadow a known device id for getImei to return.
		shadowOf(phone).setDeviceId("860000000000001");
		JuSystem.setContext(activity);
		assertEquals(400, new JuSystem().getScreen_width());
		assertEquals(800, new JuSystem().getScreen_height());
		assertEquals("1.0", JuSystem.getAppVersionName());
		assertEquals("860000000000001", JuSystem.getImei());
		assertFalse(JuSystem.isTabletDevice());
		assertTrue(JuSystem.isNetworkConnected());
		// Clearing the active network flips the result, so isNetworkConnected reads the
		// ConnectivityManager on each call rather than keeping an earlier answer.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertFalse(JuSystem.isNetworkConnected());
	}

	@Test
	@Config(qualifiers = "xlarge")
	public void anXlargeScreenIsATablet() {
		JuSystem.setContext(RuntimeEnvironment.getApplication());
		assertTrue(JuSystem.isTabletDevice());
	}
}
