/*
 * Taps goods row 1 and checks the TaobaoActivity intent: its url is tao_url, the goods id and
 * ixmerex_url joined in that order, and its title is the goods title.
 */
package com.ixmerex.huanlegou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.ixmerex.huanlegou.activity.HomeActivity;
import com.ixmerex.huanlegou.activity.HuanLeGouAty;
import com.ixmerex.huanlegou.activity.TaobaoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A goods row opens its page. */
@RunWith(RobolectricTestRunner.class)
public class OpenGoodsTest {
	@Test
	public void tappingAGoodsRowOpensItsPage() throws Exception {
		Host.home();
		ListView list = HuanLeGouAty.big_good_list;
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(TaobaoActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(HomeActivity.tao_url + "10023456" + HomeActivity.ixmerex_url, page.getStringExtra("url"));
		// ixmerex_url must carry the version parameter inside it and end with the sche value,
		// since it is appended right after the id.
		assertTrue(HomeActivity.ixmerex_url.contains("&app_version=1.0&") && HomeActivity.ixmerex_url.endsWith("sche=hezi.huanlegou"));
		assertEquals("不锈钢保温杯", page.getStringExtra("title"));
	}
}
