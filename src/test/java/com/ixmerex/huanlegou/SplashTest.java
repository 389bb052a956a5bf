package com.ixmerex.huanlegou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.ixmerex.huanlegou.activity.HomeActivity;
import com.ixmerex.huanlegou.activity.WelcomeAty;

import hezi.huanlegou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the splash. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	@Test
	public void onlineTheSplashOpensHomeWithThePushAnimations() {
		WelcomeAty welcome = Host.launch();
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(welcome.isFinishing());
		assertEquals(R.anim.push__right_in, shadowOf(welcome).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.push_right_out, shadowOf(welcome).getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void offlineTheSplashStays() {
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		shadowOf(cm).setActiveNetworkInfo(null);
		WelcomeAty welcome = Host.launch();
		assertNull(shadowOf(welcome).getNextStartedActivity());
		assertFalse(welcome.isFinishing());
	}
}
