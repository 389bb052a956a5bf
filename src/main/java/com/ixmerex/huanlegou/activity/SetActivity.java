/*
 * Shows a menu screen of image buttons, most of which open a fixed mobile web page in
 * TaobaoActivity by passing its address as the "url" extra. One button opens the feedback screen
 * of the feedback library, and one closes this screen. Every tap except the page-jump button first
 * plays the shared pop-in animation on the tapped view. onCreate must build that animation before
 * setInit registers this activity as the click listener for every button.
 */
package com.ixmerex.huanlegou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.feedback.UMFeedbackService;

import hezi.huanlegou.R;

public class SetActivity extends Activity implements View.OnClickListener {
	public static String cookieStr = "";
	private static final int dialog_loding = 0x01;
	public static final int dialog_exit = 0x02;
	private static final int dialog_warn = 0x03;
	public static final int dialog_exit_no_work = 0x04;
	private static final int dialog_like_edit = 0x05;
	private String url = "";
	private Intent intent;
	public ScaleAnimation scale;
	public CookieManager cookieManager;
	public String Imei;
	public String AppVersion;
	public int Screen_width;
	public int Screen_height;
	private String mDeviceID;
	private ImageView btn_order, btn_wuliu, btn_gouwu, btn_liulan, btn_tuijian,
			btn_feekback, taobao_jump;
	private static String failingurl = "";// 错误的url
	private ImageView set_back;
	private ProgressBar loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_layout);

		// Scales from nothing to full size around the view's own centre. The overshoot
		// interpolator makes it grow past full size and settle back over 300 ms. One instance is
		// reused for every button tap.
		scale = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		scale.setDuration(300);
		scale.setInterpolator(new OvershootInterpolator());
		// Must come after setContentView, because findViewById only searches the layout that has
		// already been inflated.
		setInit();
	}

	@Override
	public void onClick(View v) {

		// A new Intent on each click keeps the "url" extra from an earlier tap from being carried
		// into the next launch.
		intent = new Intent(SetActivity.this, TaobaoActivity.class);
		switch (v.getId()) {
		case R.id.set_back: {
			// finish() is called at once, so the screen closes while the animation is still
			// starting.
			v.startAnimation(scale);
			SetActivity.this.finish();
			break;

		}

		// Only this case skips the scale animation and sets its own enter and exit transition for
		// the new screen.
		case R.id.taobao_jump: {
			url = "http://login.m.taobao.com/login.htm?redirectURL=http%3A%2F%2Fmy.m.taobao.com%2FmyTaobao.htm%3Ftarget%3Dpush%26ttid%3DYOUR_ANDROID_TTID%26sid%3DYOUR_SID&sid=YOUR_SID&ttid=YOUR_ANDROID_TTID";
			intent.putExtra("url", url);
			startActivity(intent);
			overridePendingTransition(R.anim.main_in, R.anim.main_out);
			break;
		}
		case R.id.btn_order: {
			v.startAnimation(scale);
			url = "http://h5.m.taobao.com/my/index.htm?target=present&ttid=YOUR_IPHONE_TTID#!orderList-4/-Z1";
			intent.putExtra("url", url);
			startActivity(intent);
			break;
		}
		case R.id.btn_wuliu:
			v.startAnimation(scale);
			url = "http://h5.m.taobao.com/my/index.htm?target=present&ttid=YOUR_IPHONE_TTID#!orderList-5/-Z1";
			intent.putExtra("url", url);
			startActivity(intent);
			break;
		case R.id.btn_gouwu:
			v.startAnimation(scale);
			url = "http://d.m.taobao.com/my_bag.htm?target=present&ttid=YOUR_IPHONE_TTID";
			intent.putExtra("url", url);
			startActivity(intent);
			break;
		case R.id.btn_liulan:
			v.startAnimation(scale);
			url = "http://my.m.taobao.com/view_items.htm?target=present&ttid=YOUR_IPHONE_TTID";
			intent.putExtra("url", url);
			startActivity(intent);
			break;
		case R.id.btn_feekback:
			v.startAnimation(scale);
			UMFeedbackService.openUmengFeedbackSDK(this);
			break;
		// Only plays the animation; no page or screen opens.
		case R.id.btn_tuijian:
			v.startAnimation(scale);
			break;
		}

	}

	/**
	 * Looks up all eight image buttons in info_layout and makes this activity their click
	 * listener. If any id were missing from the layout, findViewById would return null and the
	 * setOnClickListener call on it would throw.
	 */
	private void setInit() {
		btn_order = (ImageView) findViewById(R.id.btn_order);
		btn_wuliu = (ImageView) findViewById(R.id.btn_wuliu);
		btn_gouwu = (ImageView) findViewById(R.id.btn_gouwu);
		btn_liulan = (ImageView) findViewById(R.id.btn_liulan);
		btn_feekback = (ImageView) findViewById(R.id.btn_feekback);
		btn_tuijian = (ImageView) findViewById(R.id.btn_tuijian);
		taobao_jump = (ImageView) findViewById(R.id.taobao_jump);
		set_back = (ImageView) findViewById(R.id.set_back);
		taobao_jump.setOnClickListener(this);
		btn_order.setOnClickListener(this);
		btn_wuliu.setOnClickListener(this);
		btn_gouwu.setOnClickListener(this);
		btn_liulan.setOnClickListener(this);
		btn_feekback.setOnClickListener(this);
		btn_tuijian.setOnClickListener(this);
		set_back.setOnClickListener(this);
	}

}
