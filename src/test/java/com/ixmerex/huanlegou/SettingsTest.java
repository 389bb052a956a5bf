/*
 * Opens SetActivity from the home screen and checks each button. Five of them open TaobaoActivity
 * with a url whose fixed start or end is checked. The feedback button starts nothing and writes
 * one log line under UMFeedbackService, and the recommend button starts nothing and runs an
 * animation. set_back finishes the screen.
 */
package com.ixmerex.huanlegou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixmerex.huanlegou.activity.HomeActivity;
import com.ixmerex.huanlegou.activity.SetActivity;
import com.ixmerex.huanlegou.activity.TaobaoActivity;

import hezi.huanlegou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Clicks the button and returns the url extra, failing unless the started activity is
	 * TaobaoActivity; each call consumes one recorded start.
	 */
	static String opened(SetActivity set, int button) {
		set.findViewById(button).performClick();
		Intent page = shadowOf(set).getNextStartedActivity();
		assertEquals(TaobaoActivity.class.getName(), page.getComponent().getClassName());
		return page.getStringExtra("url");
	}

	@Test
	public void eachSettingsButtonOpensItsPage() throws Exception {
		HomeActivity home = Host.home();
		home.findViewById(R.id.setting_image).performClick();
		SetActivity set = Host.follow(home);

		assertTrue(opened(set, R.id.taobao_jump).startsWith("http://login.m.taobao.com/login.htm?"));
		// The first page opens with main_in as its enter transition.
		assertEquals(R.anim.main_in, shadowOf(set).getPendingTransitionEnterAnimationResourceId());
		assertTrue(opened(set, R.id.btn_order).endsWith("#!orderList-4/-Z1"));
		assertTrue(opened(set, R.id.btn_wuliu).endsWith("#!orderList-5/-Z1"));
		assertTrue(opened(set, R.id.btn_gouwu).startsWith("http://d.m.taobao.com/my_bag.htm"));
		assertTrue(opened(set, R.id.btn_liulan).startsWith("http://my.m.taobao.com/view_items.htm"));

		set.findViewById(R.id.btn_feekback).performClick();
		assertNull(shadowOf(set).getNextStartedActivity());
		assertTrue(ShadowLog.getLogsForTag("UMFeedbackService").size() == 1);
		set.findViewById(R.id.btn_tuijian).performClick();
		assertNull(shadowOf(set).getNextStartedActivity());
		assertNotNull(set.findViewById(R.id.btn_tuijian).getAnimation());

		assertFalse(set.isFinishing());
		set.findViewById(R.id.set_back).performClick();
		assertTrue(set.isFinishing());
	}
}
