/*
 * Starts the launcher activity under Robolectric, once with the default network and once with
 * none, and checks which activity it starts next. The offline case saves the original NetworkInfo
 * so it can be put back, then moves the paused main looper's clock forward so that a retry can
 * run.
 */
package com.ixmerex.huanlegou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.ixmerex.huanlegou.activity.HomeActivity;
import com.ixmerex.huanlegou.activity.WelcomeAty;

import hezi.huanlegou.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The splash. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	@Test
	public void onlineTheSplashOpensHomeWithThePushAnimations() {
		WelcomeAty welcome = Host.launch();
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(welcome.isFinishing());
		// Robolectric records the overridePendingTransition pair on the activity's shadow, so the
		// enter and exit animations can still be checked after finish.
		assertEquals(R.anim.push__right_in, shadowOf(welcome).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.push_right_out, shadowOf(welcome).getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void offlineTheSplashStaysAndTriesAgain() {
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// Saved before it is cleared, because a null active network is the offline state, and the
		// same object has to come back for the retry to succeed.
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		WelcomeAty welcome = Host.launch();
		assertNull(shadowOf(welcome).getNextStartedActivity());
		assertFalse(welcome.isFinishing());
		assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
		shadowOf(cm).setActiveNetworkInfo(online);
		// 2100 ms of looper time runs every main-thread task posted with a delay up to that span,
		// with no real waiting. The retry is expected within it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		assertEquals(HomeActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
	}
}
