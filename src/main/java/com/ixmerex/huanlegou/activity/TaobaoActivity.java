/*
 * Hosts a web view that loads the "url" extra and shows the "title" extra above it. Toolbar
 * buttons step back and forward through its history, reload, close the screen, or share a message
 * built from the title and starting address. The web view client handles load errors by blanking
 * the page and showing a warning dialog. It keeps the failing address in a static field, so the
 * next start of that same address is blanked once more. It hands links that are not http or https
 * to other apps. The Back key walks web history before closing, and dialogs are built on demand
 * through showDialog and onCreateDialog.
 */
package com.ixmerex.huanlegou.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.ixmerex.huanlegou.tools.JuSystem;
import com.ixmerex.huanlegou.tools.Tools;
import com.ixmerex.huanlegou.view.FTextView;
import com.ixmerex.huanlegou.view.mWebview;

import hezi.huanlegou.R;

public class TaobaoActivity extends Activity {

	private mWebview tao_web;
	private static final int dialog_loding = 0x01;
	public static final int dialog_exit = 0x02;
	private static final int dialog_warn = 0x03;
	public static final int dialog_exit_no_work = 0x04;
	private static final int dialog_like_edit = 0x05;
	public static String cookieStr = "";
	private String url;
	private String share;
	/**
	 * Static, so it is shared by every instance of this activity. onReceivedError sets it, and
	 * onPageStarted clears it when that address starts loading again.
	 */
	private static String failingurl = "";// 错误的url
	public CookieManager cookieManager;
	private ImageView web_exit, web_back, web_refresh, web_forward, web_share;
	private FTextView title_text;
	private ScaleAnimation scale;
	private String shareString;
	public String Imei;
	public String AppVersion;
	public int Screen_width;
	public int Screen_height;
	private String mDeviceID;
	private Resources resources;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taobao_layout);
		title_text = (FTextView) findViewById(R.id.title_text);
		// Same pop-in effect as the settings screen: it grows from zero to full size around its
		// centre, overshoots, and settles in 300 ms.
		scale = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		scale.setDuration(300);
		scale.setInterpolator(new OvershootInterpolator());
		// The share click calls resources.getString, so HomeActivity.r must be non-null by the time
		// share is tapped.
		resources = HomeActivity.r;
		// 获得Intent对象
		Intent i = getIntent();

		// 从Intent中获取其携带的数据
		url = i.getStringExtra("url");
		// With no "title" extra, as from the settings screen, the share message has no title.
		share = i.getStringExtra("title");
		// Without this, string concatenation in the share message would insert the literal word
		// "null".
		if (share == null)
			share = "";
		title_text.setText(i.getStringExtra("title"));
		tao_web = (mWebview) findViewById(R.id.tao_web);

		web_share = (ImageView) findViewById(R.id.web_share);

		web_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Built at tap time as lookgoods text + title + fenxiangdajia text + url. The
				// address is the one passed in the Intent, not the page the user has since
				// navigated to.
				shareString = Tools.GetResString(R.string.lookgoods) + share
						+ resources.getString(R.string.fenxiangdajia) + url;

				MobclickAgent.onEvent(TaobaoActivity.this, "share");
				UMServiceFactory.shareTo(TaobaoActivity.this, shareString, null);
			}
		});

		// With a missing or empty address nothing is loaded, and the web view stays blank.
		if (url != null && !url.equals("")) {

			tao_web.loadUrl(url);

		}

		tao_web.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// Remembering the address lets onPageStarted recognise a retry of it. Loading
				// empty data replaces the web view's own error page with a blank one.
				failingurl = failingUrl;// 失败URL加入webviewclient中
				view.loadData("", "", "");
				showDialog(dialog_warn);
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// A trace of a retry: an error on A sets failingurl to A. The next start of A
				// blanks the page, clears the field and shows the warning. The start after that
				// loads A normally.
				if (url.equals(failingurl)) {
					view.loadData("", "", "");
					failingurl = "";// 失败后置空

					showDialog(dialog_warn);
				}

				super.onPageStarted(view, url, favicon);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// http and https links stay in this web view. Any other scheme goes to whichever
				// app handles ACTION_VIEW, and this screen closes only when that launch succeeds.
				// If no app can take it, startActivity throws, the catch keeps the screen open,
				// and returning true stops the web view from loading it itself.
				Uri uri = Uri.parse(url);
				if (uri.getScheme().equals("http")
						|| uri.getScheme().equals("https"))
					view.loadUrl(url);
				else {

					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					it.addCategory(Intent.CATEGORY_BROWSABLE);
					try {
						startActivity(it);
						finish();
					} catch (Exception e) {
						e.printStackTrace();

					}
				}
				return true;
			}

		});

		// A download is handed to another app as a browsable view intent, and this screen stays
		// open.
		tao_web.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				try {
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		// History changes as pages load, so each progress step re-checks whether back and forward
		// are possible and swaps in the lit or dimmed icon. web_back and web_forward are assigned
		// further down in onCreate.
		tao_web.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {

				// 当progress变动时候改变前进/后退按钮的显示状态
				if (view.canGoBack())
					web_back.setImageResource(R.drawable.webview_back_hi);
				else
					web_back.setImageResource(R.drawable.webview_back_dis);

				if (view.canGoForward())
					web_forward
							.setImageResource(R.drawable.webview_forward_hi);
				else
					web_forward
							.setImageResource(R.drawable.webview_forward_dis);

				super.onProgressChanged(view, newProgress);
			}
		});

		web_refresh = (ImageView) findViewById(R.id.web_refresh);
		web_refresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				v.startAnimation(scale);
				tao_web.reload();
			}
		});
		web_exit = (ImageView) findViewById(R.id.web_exit);
		web_forward = (ImageView) findViewById(R.id.web_forward);
		web_back = (ImageView) findViewById(R.id.web_back);

		web_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				v.startAnimation(scale);
				// The guard makes a tap with no history do nothing beyond the animation.
				if (tao_web.canGoBack()) {
					tao_web.goBack();
				}
			}
		});

		web_forward.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				v.startAnimation(scale);
				if (tao_web.canGoForward())
					tao_web.goForward();

			}
		});

		web_exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				v.startAnimation(scale);
				finish();
			}
		});
	}

	/**
	 * Builds the app cookie string once and stores it in the private "Cookie" preferences, and
	 * later runs reuse the stored copy. The string is "appCookie=" followed by space-separated
	 * parts: channel, app version, the Android ID as dtoken, the IMEI as oid, and screen height
	 * and width. This method also sets cookieManager, so it has to run before setCookie.
	 */
	private void initCookieSet() {
		SharedPreferences settingSharedPreferences = this.getSharedPreferences(
				"Cookie", MODE_PRIVATE);
		SharedPreferences.Editor editor = settingSharedPreferences.edit();
		CookieSyncManager.createInstance(this);
		cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// An empty stored value marks the first run, when nothing has been saved yet.
		if (settingSharedPreferences.getString("cookieStr", "").equals("")) {
			// 获取当前应用的版本信息
			AppVersion = JuSystem.getAppVersionName();
			// 取得手机的imei
			Imei = JuSystem.getImei();
			// android id
			mDeviceID = Settings.Secure.getString(getContentResolver(),
					Settings.Secure.ANDROID_ID);
			Screen_height = new JuSystem().getScreen_height();
			Screen_width = new JuSystem().getScreen_width();
			cookieStr = "appCookie=channel_"
					+ getResources().getString(R.string.channel) + " version_"
					+ AppVersion + " dtoken_" + mDeviceID + " oid_" + Imei
					+ " height_" + Screen_height + " width_" + Screen_width;
			editor.putString("cookieStr", cookieStr);
			editor.commit();
		} else {

			cookieStr = settingSharedPreferences.getString("cookieStr", "");
		}
	}

	/**
	 * Uses cookieManager, which is null until initCookieSet has run. The sync call asks
	 * CookieSyncManager to write the cookie out to storage.
	 */
	public void setCookie(String url) {
		cookieManager.setCookie(url, cookieStr);
		CookieSyncManager.getInstance().sync();
	}

	/**
	 * Only when a connection exists does this clear the old page, attach the cookie for the
	 * address and load it. Otherwise the network warning dialog is shown.
	 */
	private void Loadurl(String url, WebView webview) {

		// 判断网络连接访问
		if (JuSystem.isNetworkConnected()) {

			webview.clearView();
			webview.invalidate();
			setCookie(url);
			webview.loadUrl(url);

		} else {
			// 无网络时弹出对话框
			showDialog(dialog_warn);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// The platform calls this once per id when showDialog first asks for that dialog, and
		// keeps the result for later calls. An id with no case returns null.
		Dialog dialog = null;
		AlertDialog.Builder builder;
		switch (id) {
		case dialog_loding:
			ProgressDialog dialoging;
			dialog = dialoging = new ProgressDialog(this);
			dialoging.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialoging.setTitle(getResources().getString(R.string.lodingwar));
			dialoging.setMessage(getResources().getString(R.string.loding));
			dialoging.setIndeterminate(false);
			dialoging.setCancelable(true);
			break;
		case dialog_exit:
			builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.backappmess);
			builder.setTitle(R.string.warn);
			builder.setPositiveButton(R.string.sure,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// Ends the whole app process, not just this screen.
							android.os.Process.killProcess(android.os.Process.myPid());
						}
					});
			builder.setNegativeButton(R.string.cancle,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			dialog = builder.create();
			break;
		// The Refresh button has an empty handler, so tapping it just closes the dialog, as any
		// AlertDialog button does.
		case dialog_warn:
			builder = new AlertDialog.Builder(this).setTitle(R.string.neterror)
					.setMessage(R.string.neterrmessage)
					.setPositiveButton(R.string.refresh, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}

					}).setNegativeButton(R.string.back, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			dialog = builder.create();
			break;
		// Same choice as dialog_exit, but with the message for the case where there is no network.
		case dialog_exit_no_work:
			builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.noworkbackappmess);
			builder.setTitle(R.string.warn);
			builder.setPositiveButton(R.string.sure,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							android.os.Process.killProcess(android.os.Process.myPid());
						}
					});
			builder.setNegativeButton(R.string.cancle,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			dialog = builder.create();
			break;
		default:
			break;
		}

		return dialog;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The repeat-count check means holding Back steps through history only once.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {

			if (tao_web.canGoBack()) {
				tao_web.goBack();
			} else {
				finish();
				overridePendingTransition(R.anim.main_in, R.anim.out);
			}
		}
		// Returns false for every key, and never calls the superclass.
		return false;

	}
}
