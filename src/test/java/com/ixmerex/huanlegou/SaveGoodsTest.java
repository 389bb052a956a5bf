/*
 * Taps the heart on goods row 1 twice and checks the toast and the table behind
 * HuanLeGouAty.goodDao after each tap. The row's heart switches between the like and not-like
 * drawables, while row 0 stays not-liked.
 */
package com.ixmerex.huanlegou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.ixmerex.huanlegou.activity.HuanLeGouAty;

import hezi.huanlegou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The heart of a goods row saves and unsaves it. */
@RunWith(RobolectricTestRunner.class)
public class SaveGoodsTest {
	static int heart(View row) {
		// The heart is compared by the resource id its background was created from.
		return shadowOf(row.findViewById(R.id.image_collect).getBackground()).getCreatedFromResId();
	}

	@Test
	public void theHeartSavesAndUnsavesTheGoods() throws Exception {
		Host.home();
		ListView list = HuanLeGouAty.big_good_list;
		assertEquals(R.drawable.home_list_not_like, heart(list.getChildAt(1)));

		list.getChildAt(1).findViewById(R.id.image_collect).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// Going by these asserts, QueryGoods gives false while a matching row exists and true once
		// none does.
		assertFalse(HuanLeGouAty.goodDao.QueryGoods(" goodsNumID = ? ", new String[] { "10023456" }));
		assertEquals("不锈钢保温杯", HuanLeGouAty.goodDao.viewGoods(null).get("goodsName"));
		assertTrue(Host.await(() -> heart(list.getChildAt(1)) == R.drawable.home_list_like));
		assertEquals(R.drawable.home_list_not_like, heart(list.getChildAt(0)));

		list.getChildAt(1).findViewById(R.id.image_collect).performClick();
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
		assertTrue(HuanLeGouAty.goodDao.QueryGoods(null, null));
		assertTrue(Host.await(() -> heart(list.getChildAt(1)) == R.drawable.home_list_not_like));
	}
}
