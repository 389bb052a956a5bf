/*
 * Walks the app screen by screen from the launcher activity. After each settle, Host.follow is
 * asked for the activity the current one started, and the loop ends when it returns null. Each
 * screen's visible texts go to standard output, and its decor view is drawn into a PNG under
 * target, numbered by the screens counter. Native graphics mode makes that drawing produce real
 * pixels.
 */
package com.ixmerex.huanlegou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.ixmerex.huanlegou.activity.WelcomeAty;

/**
 * The start: runs the app as Android would, from the manifest's launcher activity on, and for
 * each screen prints its visible texts and saves a picture of it as target/screen-N.png.
 * Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	/**
	 * Counts the pictures saved so far. It is pre-incremented, so the first file is screen-1.png.
	 */
	private int screens = 0;

	@Test
	public void start() throws Exception {
		Host.setUp();
		Activity activity = Robolectric.buildActivity(WelcomeAty.class).setup().get();
		show(activity);
		while (activity != null) {
			settle();
			Activity next = Host.follow(activity);
			// Nothing further was started, so the last screen is shown a second time, now after
			// its settle, to capture what changed while its work ran.
			if (next == null) {
				show(activity);
				break;
			}
			activity = next;
		}
	}

	/** Runs the main looper for 3 s of real time, so that the app's own threads finish too. */
	private static void settle() throws InterruptedException {
		// The looper advance and the real sleep alternate. Results that other threads post during
		// one sleep are run by the next idle, 60 rounds of 50 ms each.
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
			Thread.sleep(50);
		}
	}

	private void show(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		String name = "target/screen-" + (++screens) + ".png";
		System.out.println("== " + activity.getClass().getSimpleName() + " (" + name + ")");
		print(root);
		// createBitmap rejects a zero width or height, so this needs the decor view to have been
		// laid out already.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream(name)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void print(View view) {
		// A hidden or zero-width view is skipped together with its whole subtree, so only texts
		// that can appear in the picture are printed.
		if (!view.isShown() || view.getWidth() == 0) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
