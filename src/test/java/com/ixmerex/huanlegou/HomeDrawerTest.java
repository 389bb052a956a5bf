/*
 * Checks the home screen. The goods activity with id huanle is embedded as the first child of
 * main_middle_spc. The drawer lists the 12 entries of sildenebu_items in order. The menu image
 * opens and shuts the drawer, and the settings image animates and starts SetActivity.
 */
package com.ixmerex.huanlegou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.ixmerex.huanlegou.activity.HomeActivity;
import com.ixmerex.huanlegou.activity.HuanLeGouAty;
import com.ixmerex.huanlegou.activity.SetActivity;

import hezi.huanlegou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen with its side drawer. */
@RunWith(RobolectricTestRunner.class)
public class HomeDrawerTest {
	@Test
	public void homeHostsTheGoodsPageAndItsDrawerOpensAndCloses() throws Exception {
		HomeActivity home = Host.home();
		// assertSame proves that the embedded page's own decor view, not another view, sits first
		// in the container.
		assertSame(home.getLocalActivityManager().getActivity("huanle").getWindow().getDecorView(),
				((android.view.ViewGroup) home.findViewById(R.id.main_middle_spc)).getChildAt(0));
		assertNotNull(HuanLeGouAty.mPullRefreshView);

		ListView drawer = (ListView) home.findViewById(R.id.connect_list);
		assertEquals(12, drawer.getCount());
		String[] names = home.getResources().getStringArray(R.array.sildenebu_items);
		// Rows exist only after layout, so the test waits for them; only the rows on screen are
		// compared with the string array.
		Host.await(() -> drawer.getChildCount() > 0);
		for (int i = 0; i < drawer.getChildCount(); i++) {
			assertEquals(names[i], ((TextView) drawer.getChildAt(i).findViewById(R.id.slidemenu_text)).getText());
		}

		assertFalse(HomeActivity.mMenuDrawer.isMenuVisible());
		home.findViewById(R.id.menu_image).performClick();
		Host.await(() -> HomeActivity.mMenuDrawer.isMenuVisible());
		assertTrue(HomeActivity.mMenuDrawer.isMenuVisible());
		home.findViewById(R.id.menu_image).performClick();
		Host.await(() -> !HomeActivity.mMenuDrawer.isMenuVisible());
		assertFalse(HomeActivity.mMenuDrawer.isMenuVisible());

		home.findViewById(R.id.setting_image).performClick();
		assertNotNull(home.findViewById(R.id.setting_image).getAnimation());
		// getNextStartedActivity reads the recorded intent without launching it, so SetActivity is
		// never created here.
		assertEquals(SetActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}
}
