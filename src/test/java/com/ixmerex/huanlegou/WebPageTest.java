/*
 * Opens a product page from the home list and drives its WebView through Robolectric's
 * ShadowWebView, which records loads and back, forward and reload calls and takes history entries
 * pushed by hand. The toolbar pictures are checked after each onProgressChanged call, where the
 * test expects them to be refreshed. Sharing, load errors, downloads, the back key, the exit
 * button and foreign link schemes are then each checked by the intent they start or the dialog
 * they show.
 */
package com.ixmerex.huanlegou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmerex.huanlegou.activity.HomeActivity;
import com.ixmerex.huanlegou.activity.HuanLeGouAty;
import com.ixmerex.huanlegou.activity.TaobaoActivity;

import hezi.huanlegou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

/** The web page screen. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
	/**
	 * Reads the resource id that an ImageView's drawable was created from, so that the toolbar's
	 * lit or disabled state can be compared with drawable ids.
	 */
	static int picture(TaobaoActivity page, int id) {
		return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Takes the next intent started anywhere in the app off the queue, so each call sees a newer
	 * start.
	 */
	static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void thePageLoadsWalksItsHistorySharesAndHandsOtherLinksOn() throws Exception {
		HomeActivity home = Host.home();
		ListView list = HuanLeGouAty.big_good_list;
		// The clicked row is expected to be the item whose title is checked below.
		list.performItemClick(list.getChildAt(0), 0, 0);
		TaobaoActivity page = Host.follow(home);
		String url = page.getIntent().getStringExtra("url");
		WebView web = (WebView) page.findViewById(R.id.tao_web);
		ShadowWebView engine = shadowOf(web);
		assertEquals(url, engine.getLastLoadedUrl());
		assertEquals("纯棉短袖T恤", ((TextView) page.findViewById(R.id.title_text)).getText());
		// History is built by hand with the start URL and, further down, /next, so the page has
		// one step back to offer.
		engine.pushEntryToHistory(url);

		// An ordinary https link is loaded in the same WebView and reported as handled.
		assertTrue(engine.getWebViewClient().shouldOverrideUrlLoading(web, "https://shop.example/next"));
		assertEquals("https://shop.example/next", engine.getLastLoadedUrl());
		engine.pushEntryToHistory("https://shop.example/next");
		engine.getWebChromeClient().onProgressChanged(web, 100);
		// With the current entry last in a two-entry history, back is lit and forward disabled.
		// After going back, the two swap.
		assertEquals(R.drawable.webview_back_hi, picture(page, R.id.web_back));
		assertEquals(R.drawable.webview_forward_dis, picture(page, R.id.web_forward));
		page.findViewById(R.id.web_back).performClick();
		engine.getWebChromeClient().onProgressChanged(web, 100);
		assertEquals(R.drawable.webview_back_dis, picture(page, R.id.web_back));
		assertEquals(R.drawable.webview_forward_hi, picture(page, R.id.web_forward));
		page.findViewById(R.id.web_forward).performClick();
		assertEquals(1, engine.getGoForwardInvocations());
		page.findViewById(R.id.web_refresh).performClick();
		assertEquals(1, engine.getReloadInvocations());

		page.findViewById(R.id.web_share).performClick();
		// The share button opens a chooser. The actual ACTION_SEND sits in its EXTRA_INTENT, with
		// the item title and the page URL in its text.
		Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("我在欢乐购看到了纯棉短袖T恤，分享给大家：" + url, send.getStringExtra(Intent.EXTRA_TEXT));

		// On a load error, the page is expected to blank the WebView with empty data and show a
		// 网络错误 alert.
		engine.getWebViewClient().onReceivedError(web, -2, "unreachable", "https://shop.example/gone");
		assertEquals("", engine.getLastLoadData().data);
		AlertDialog warn = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(warn.isShowing());
		assertEquals("网络错误", shadowOf(warn).getTitle());

		// An APK download is handed to the system as ACTION_VIEW.
		engine.getDownloadListener().onDownloadStart("https://shop.example/app.apk", "", "", "application/vnd.android.package-archive", 10);
		assertEquals(Intent.ACTION_VIEW, started().getAction());

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The back key while history allows going back returns false and steps back. It is the
		// second goBack after the toolbar click, and the page stays open.
		assertFalse(page.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(2, engine.getGoBackInvocations());
		assertFalse(page.isFinishing());
		page.findViewById(R.id.web_exit).performClick();
		assertTrue(page.isFinishing());

		// A non-http scheme goes to other apps as ACTION_VIEW with the link as its data. This
		// still happens after the page has begun finishing.
		assertTrue(engine.getWebViewClient().shouldOverrideUrlLoading(web, "tbopen://item?id=10012345"));
		Intent other = started();
		assertEquals(Intent.ACTION_VIEW, other.getAction());
		assertEquals("tbopen://item?id=10012345", other.getDataString());

		list.performItemClick(list.getChildAt(1), 1, 1);
		// The second page's WebView has no history, so the back key finishes it and sets
		// R.anim.out as the exit animation.
		TaobaoActivity second = Host.follow(page);
		second.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(second.isFinishing());
		assertEquals(R.anim.out, shadowOf(second).getPendingTransitionExitAnimationResourceId());
	}
}
