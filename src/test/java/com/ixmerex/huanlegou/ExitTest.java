/*
 * Checks three ways out. Menu item 1 and the back key on the goods page both open the same confirm
 * dialog. Its negative button only closes it and its positive button kills the process. Back on
 * the home activity itself only shows a press-again toast and does not finish.
 */
package com.ixmerex.huanlegou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;
import android.view.KeyEvent;

import com.ixmerex.huanlegou.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Leaving the app. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {
	static AlertDialog exitDialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("确定要退出欢乐购吗？", shadowOf(dialog).getMessage());
		return dialog;
	}

	@Test
	public void theExitDialogAndBackAskBeforeLeaving() throws Exception {
		HomeActivity home = Host.home();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

		shadowOf(home).clickMenuItem(1);
		AlertDialog dialog = exitDialog();
		// After the negative button the dialog is gone and the process is still alive.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.await(() -> true);
		assertFalse(dialog.isShowing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		// The goods page is the embedded activity with the id huanle; its back handler returns
		// true, consuming the key, and opens the dialog.
		Activity goods = home.getLocalActivityManager().getActivity("huanle");
		assertTrue(goods.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		dialog = exitDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(Host.await(() -> ShadowProcess.wasKilled(Process.myPid())));

		// HomeActivity's first back press returns false and leaves it running, showing the toast
		// instead.
		assertFalse(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
	}
}
