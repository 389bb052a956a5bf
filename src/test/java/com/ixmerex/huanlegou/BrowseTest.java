/*
 * Drives the category drawer against ShopFeedServer and checks what the goods list shows. The
 * helpers read a row's text, the resource its category icon was built from, and whether a drawer
 * row has the highlight color. The test walks through category 1 as loaded at start, then category
 * 3, then a category whose fetch ends in the networkerror image, and then a retry that fails while
 * offline and succeeds once the network is back.
 */
package com.ixmerex.huanlegou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmerex.huanlegou.activity.HomeActivity;
import com.ixmerex.huanlegou.activity.HuanLeGouAty;
import com.ixmerex.huanlegou.bean.ImageList;
import com.ixmerex.huanlegou.tools.Connect;

import hezi.huanlegou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Browsing the categories, with the error image and its retry. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static int icon(View row) {
		// getCreatedFromResId gives the drawable resource the image was built from, so icons are
		// compared by resource id and not by pixels.
		return shadowOf(((ImageView) row.findViewById(R.id.image_sile_title)).getDrawable()).getCreatedFromResId();
	}

	static boolean marked(ListView drawer, int row) {
		View item = drawer.getChildAt(row);
		// A row counts as marked only when its background is a ColorDrawable of exactly
		// 0xffea9ab5; any other background counts as unmarked.
		return item.getBackground() instanceof ColorDrawable && ((ColorDrawable) item.getBackground()).getColor() == 0xffea9ab5;
	}

	@Test
	public void categoriesAreListedFromTheFeedAndAnErrorRetriesTheLastOne() throws Exception {
		HomeActivity home = Host.home();
		ListView list = HuanLeGouAty.big_good_list;
		assertEquals(6, list.getCount());
		View row = list.getChildAt(0);
		assertEquals("纯棉短袖T恤", text(row, R.id.text_title));
		assertEquals("¥19.9", text(row, R.id.text_now_price));
		assertEquals("¥59.0", text(row, R.id.text_old_price));
		assertEquals("100", text(row, R.id.text_people_num));
		assertEquals(R.drawable.side_menu_icon_all, icon(row));
		assertEquals("6", text(HuanLeGouAty.relat_show_bar, R.id.show_bar_text));
		// At start, drawer row 1 holds flag 1; later asserts show the flag moving to whichever row
		// was chosen.
		assertEquals(1, Connect.List_item_bean.get(1).getFlag());
		// Row images arrive after the text, so the test waits until the first one is a bitmap.
		assertTrue(Host.await(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.list_item_img)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable));

		ListView drawer = HomeActivity.connect_list;
		drawer.performItemClick(drawer.getChildAt(3), 3, 3);
		// The feed is read off the UI thread; until the UI hears of it, each row on screen still
		// shows the item at its place in the shared list.
		for (int i = 0; i < 500 && ImageList.Array_chaozhi_Info.size() != 1; i++)
			Thread.sleep(20);
		for (int i = 0; i < list.getChildCount(); i++)
			assertEquals(ImageList.Array_chaozhi_Info.get(i).getTitle(), text(list.getChildAt(i), R.id.text_title));
		assertTrue(Host.await(() -> list.getChildCount() == 1 && text(list.getChildAt(0), R.id.text_title).equals("碎花连衣裙")));
		assertEquals(R.drawable.side_menu_icon_coat, icon(list.getChildAt(0)));
		assertEquals("1", text(HuanLeGouAty.relat_show_bar, R.id.show_bar_text));
		// Choosing row 3 moves flag 1 from row 1 to row 3.
		assertEquals(1, Connect.List_item_bean.get(3).getFlag());
		assertEquals(0, Connect.List_item_bean.get(1).getFlag());
		assertTrue(Host.await(() -> marked(drawer, 3) && !marked(drawer, 1)));

		drawer.performItemClick(drawer.getChildAt(4), 4, 4);
		// Choosing row 4 ends with the networkerror image shown.
		assertTrue(Host.await(() -> HuanLeGouAty.networkerror.getVisibility() == View.VISIBLE));

		ConnectivityManager cm = home.getSystemService(ConnectivityManager.class);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// With no active network, choosing row 2 and then tapping the error image still leave the
		// error image visible.
		shadowOf(cm).setActiveNetworkInfo(null);
		drawer.performItemClick(drawer.getChildAt(2), 2, 2);
		HuanLeGouAty.networkerror.performClick();
		assertEquals(View.VISIBLE, HuanLeGouAty.networkerror.getVisibility());
		// Once the network is back, the same tap loads the last chosen category, row 2 and not row
		// 4, with its two goods.
		shadowOf(cm).setActiveNetworkInfo(online);
		HuanLeGouAty.networkerror.performClick();
		assertTrue(Host.await(() -> list.getChildCount() == 2 && text(list.getChildAt(0), R.id.text_title).equals("充电宝10000毫安")));
		assertEquals(View.GONE, HuanLeGouAty.networkerror.getVisibility());
	}
}
