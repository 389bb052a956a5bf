package com.ixmerex.huanlegou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.ixmerex.huanlegou.tools.JuSystem;

import hezi.huanlegou.R;

/**
 * Splash screen. Fades in the button over 2 s, then opens HomeActivity once the network is up.
 */
public class WelcomeAty extends Activity {
	private Button img_welcome;
	private Animation animation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
		//umeng 错误反馈回发送
		MobclickAgent.onError(this);
		//不限于wifi下检查更新
		MobclickAgent.setUpdateOnlyWifi(false);
		//关闭调试模式
		MobclickAgent.setDebugMode(false);
		//每次弹出提示框
		MobclickAgent.updateAutoPopup=true;
		MobclickAgent.update(this);
		
		setContentView(R.layout.welcome);
		
		MobclickAgent.updateOnlineConfig( this );
		
		// Must run before any JuSystem call, including isNetworkConnected in the animation end
		// callback.
		JuSystem.setContext(this);
		img_welcome = (Button) findViewById(R.id.img_welcome);
		animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(2000); // 设置动画显示时间
		img_welcome.setAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// With no connection the splash stays open: it says so and fades in again, to check
				// once more at the fade's end.
				if (JuSystem.isNetworkConnected()) {
					Intent intent = new Intent(WelcomeAty.this,
							HomeActivity.class);
					startActivity(intent);
					WelcomeAty.this.finish();
					// The transition call follows finish() so the exit uses these animations.
					WelcomeAty.this.overridePendingTransition(
							R.anim.push__right_in, R.anim.push_right_out);
				} else {
					Toast.makeText(WelcomeAty.this, R.string.neterror, Toast.LENGTH_SHORT).show();
					// The fade starts again 2 s on; it runs only while the splash is on screen.
					img_welcome.postDelayed(new Runnable() {
						@Override
						public void run() {
							img_welcome.startAnimation(animation);
						}
					}, 2000);
				}
			}
		});
	}

}
