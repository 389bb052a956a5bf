/*
 * Calls ImageList's fetch methods directly against ShopFeedServer. GetChaoZhiDate returns how many
 * goods a category added and appends them to Array_chaozhi_Info without clearing it. So the counts
 * 2, 1 and 0 leave 3 entries, in fetch order.
 */
package com.ixmerex.huanlegou;

import static org.junit.Assert.*;

import com.ixmerex.huanlegou.bean.ImageList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shop feed's rules: each fetch appends its category, a failed one adds nothing. */
@RunWith(RobolectricTestRunner.class)
public class FeedRulesTest {
	@Test
	public void fetchesAppendAndFailuresComeBackEmpty() throws Exception {
		Host.setUp();
		ImageList.Array_chaozhi_Info.clear();
		assertEquals(2, ImageList.GetChaoZhiDate(1));
		assertEquals(1, ImageList.GetChaoZhiDate(2));
		assertEquals(0, ImageList.GetChaoZhiDate(3));
		assertEquals(3, ImageList.Array_chaozhi_Info.size());
		assertEquals("20011111", ImageList.Array_chaozhi_Info.get(0).getNum_iid());
		assertEquals("49.0", ImageList.Array_chaozhi_Info.get(0).getNow_price());
		assertEquals("30011111", ImageList.Array_chaozhi_Info.get(2).getNum_iid());

		// A URL the server does not serve gives an empty string, and so does any URL once the
		// server is stopped; a fetch then adds 0 and the list stays at 3.
		assertEquals("", ImageList.GetDateFromUrl("http://shop.example/app/view/other.php"));
		Host.feed.stop();
		assertEquals("", ImageList.GetDateFromUrl("http://shop.example/app/view/tmzk19_9_api.php?cid=0"));
		assertEquals(0, ImageList.GetChaoZhiDate(0));
		assertEquals(3, ImageList.Array_chaozhi_Info.size());
	}
}
