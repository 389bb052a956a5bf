/*
 * Walks through the saved goods view both ways it opens. With nothing saved, menu item 0 shows the
 * image_collect tip instead of the pull container, and tapping the tip goes back to category 1 and
 * reloads it. With two goods saved, the menu and drawer row 0 both show big_good_list_collect. Its
 * rows open goods pages, and its hearts unsave and save again.
 */
package com.ixmerex.huanlegou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmerex.huanlegou.activity.HomeActivity;
import com.ixmerex.huanlegou.activity.HuanLeGouAty;
import com.ixmerex.huanlegou.activity.TaobaoActivity;
import com.ixmerex.huanlegou.tools.Connect;

import hezi.huanlegou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The saved goods, from the options menu and from drawer row 0. */
@RunWith(RobolectricTestRunner.class)
public class SavedGoodsTest {
	@Test
	public void savedGoodsShowATipWhenNoneAndTheirListOtherwise() throws Exception {
		HomeActivity home = Host.home();
		ListView list = HuanLeGouAty.big_good_list;

		shadowOf(home).clickMenuItem(0);
		assertEquals(View.VISIBLE, HuanLeGouAty.image_collect.getVisibility());
		assertEquals(View.GONE, HuanLeGouAty.mPullRefreshView.getVisibility());
		// While the tip is shown, flag 1 sits on drawer row 0; after the tap it is back on row 1.
		assertEquals(1, Connect.List_item_bean.get(0).getFlag());
		HuanLeGouAty.image_collect.performClick();
		assertEquals(View.GONE, HuanLeGouAty.image_collect.getVisibility());
		assertEquals(View.VISIBLE, HuanLeGouAty.mPullRefreshView.getVisibility());
		assertEquals(1, Connect.List_item_bean.get(1).getFlag());
		// The tap's reload shows loading_bar at once and hides it only once the list is refilled.
		assertTrue(Host.await(() -> HomeActivity.loading_bar.getVisibility() == View.GONE
				&& list.getCount() == 6 && list.getChildCount() > 2));

		// Saving rows 0 and 2 gives the saved list two rows in the same order.
		list.getChildAt(0).findViewById(R.id.image_collect).performClick();
		list.getChildAt(2).findViewById(R.id.image_collect).performClick();
		ListView saved = HuanLeGouAty.big_good_list_collect;
		// The options menu's saved list opens a goods page too, before drawer row 0 was ever chosen.
		shadowOf(home).clickMenuItem(0);
		assertTrue(Host.await(() -> saved.getChildCount() == 2));
		saved.performItemClick(saved.getChildAt(0), 0, 0);
		assertEquals("纯棉短袖T恤", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("title"));
		// Choosing drawer row 0 after the menu leaves the same saved list on screen.
		HomeActivity.connect_list.performItemClick(null, 0, 0);
		assertEquals(View.VISIBLE, saved.getVisibility());
		assertTrue(Host.await(() -> saved.getChildCount() == 2));
		View row = saved.getChildAt(1);
		assertEquals("无线蓝牙耳机", ((TextView) row.findViewById(R.id.text_title)).getText());
		assertEquals("100", ((TextView) row.findViewById(R.id.text_people_num)).getText());

		saved.performItemClick(row, 1, 1);
		Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(TaobaoActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(HomeActivity.tao_url + "10034567" + HomeActivity.ixmerex_url, page.getStringExtra("url"));
		assertEquals("无线蓝牙耳机", page.getStringExtra("title"));

		// Unsaving from the saved list keeps the row in place with an empty heart, so it can be
		// saved again from the same row.
		row.findViewById(R.id.image_collect).performClick();
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
		assertTrue(Host.await(() -> SaveGoodsTest.heart(saved.getChildAt(1)) == R.drawable.home_list_not_like));
		saved.getChildAt(1).findViewById(R.id.image_collect).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertTrue(Host.await(() -> SaveGoodsTest.heart(saved.getChildAt(1)) == R.drawable.home_list_like));

		// Because one goods was saved again, the menu now shows the list of 2 and not the tip.
		shadowOf(home).clickMenuItem(0);
		assertEquals(View.GONE, HuanLeGouAty.image_collect.getVisibility());
		assertEquals(View.VISIBLE, saved.getVisibility());
		assertEquals(2, saved.getCount());
	}
}
