/*
 * Static helpers that size views from the screen dimensions in Configure and read strings through
 * HomeActivity's context.
 */
package com.ixmerex.huanlegou.tools;

import android.view.View;
import android.widget.RelativeLayout;

import com.ixmerex.huanlegou.activity.HomeActivity;

/***
 * 工具类
 */
public class Tools
{
	/***
	 * 设置布局位置
	 * 
	 * @param view 设置控件
	 * @param proportion 设置占屏幕比
	 * @param alignWay 设置位置
	 */
	public static void setLayoutPos(final View view, final int proportion, final int alignWay)
	{
		 // The view gets the full screen width and an integer share of the height: a height of
		 // 1920 with proportion 8 gives 240, and proportion 0 throws ArithmeticException.
		 RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(Configure.screenWidth, Configure.screenHeight/proportion);
	     params2.addRule(alignWay);	      
	     view.setLayoutParams(params2);
	}
	
	public static String GetResString(int resid)
	{
		return HomeActivity.GetContext().getResources().getString(resid);
	}
	
	 public static String TAOBAO_URL = "http://login.m.taobao.com/login.htm?redirectURL=http%3A%2F%2Fmy.m.taobao.com%2FmyTaobao.htm%3Ftarget%3Dpush%26ttid%3DYOUR_TTID%26sid%3DYOUR_SID&sid=YOUR_SID&ttid=YOUR_TTID";
}
