/*
 * Gives every test the same start. setUp prepares the platform flags and the feed server, launch
 * runs the welcome screen through its delay, and follow builds whichever activity was just
 * requested. home chains these until goods rows appear. await is the shared polling loop;
 * Robolectric runs posted main-thread work only when the main looper is idled, so each check idles
 * it first.
 */
package com.ixmerex.huanlegou;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.Flags;
import com.ixmerex.huanlegou.activity.HomeActivity;
import com.ixmerex.huanlegou.activity.HuanLeGouAty;
import com.ixmerex.huanlegou.activity.WelcomeAty;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import shop.ShopFeedServer;

/**
 * The host's part of a run, as Android would do it: the platform set up, the launcher activity
 * started, and each activity that the app asks for launched.
 */
public final class Host {
	/**
	 * Shared for the whole JVM; it is started by the first setUp and is not started again while it
	 * is non-null.
	 */
	public static ShopFeedServer feed;

	/**
	 * On SDK 35 LocalActivityManager.startActivity, which HomeActivity uses, throws unless the
	 * sandbox activity flag is off; then the shop feed stand-in is started.
	 */
	public static void setUp() throws Exception {
		// The flags are read through the static FEATURE_FLAGS field, so that field is replaced by
		// reflection with a fake built on the current flags, with one flag overridden.
		Field field = Flags.class.getDeclaredField("FEATURE_FLAGS");
		field.setAccessible(true);
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl((FeatureFlags) field.get(null));
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		field.set(null, flags);
		if (feed == null) {
			feed = new ShopFeedServer();
			feed.start();
		}
	}

	/** Starts the launcher activity and lets its 2 s fade run. */
	public static WelcomeAty launch() {
		WelcomeAty welcome = Robolectric.buildActivity(WelcomeAty.class).setup().get();
		// Running 100 ms of looper time past the fade lets work posted at its end run, so the next
		// start request is recorded.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		return welcome;
	}

	/** Launches the activity that from asked for last, or returns null when it asked for none. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		// The class name in the intent's component picks the activity type, and the intent itself
		// is passed on so its extras reach the new activity.
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Runs the app from its launcher to the home screen, with its first goods listed. */
	public static HomeActivity home() throws Exception {
		setUp();
		HomeActivity home = follow(launch());
		assertTrue(await(() -> HuanLeGouAty.big_good_list.getChildCount() > 0));
		return home;
	}

	/** Runs the main looper until the condition holds, 10 s at most. */
	public static boolean await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			// Each round idles before it checks, so await(() -> true) serves elsewhere as a way to
			// run pending main-thread work once.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}
}
