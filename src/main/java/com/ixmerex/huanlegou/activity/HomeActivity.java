/*
 * Runs the app's home screen: an ActivityGroup with a left slide-out menu drawer, whose content
 * area holds the decor view of HuanLeGouAty, started through the local activity manager. onCreate
 * runs in a fixed order: analytics setup, the package-name scheme and the item-URL suffix, then
 * intiActivityPara (database, Configure, resources, animation, sizes), then initialize (drawer,
 * menu list, embedded page), then click listeners. Many views, adapters, sizes and URL parts sit
 * in public static fields so that HuanLeGouAty can read and change them. The options menu opens
 * the saved-goods list in the embedded page or asks before exiting, and Back needs two presses
 * within two seconds to exit.
 */
package com.ixmerex.huanlegou.activity;

import android.annotation.SuppressLint;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.ixmerex.huanlegou.adapter.ConnectAdp;
import com.ixmerex.huanlegou.adapter.ShopCollectAdp;
import com.ixmerex.huanlegou.bean.CollectBean;
import com.ixmerex.huanlegou.dao.GoodsDao;
import com.ixmerex.huanlegou.db.DbOpenHelper;
import com.ixmerex.huanlegou.tools.Configure;
import com.ixmerex.huanlegou.tools.Connect;
import com.ixmerex.huanlegou.tools.JuSystem;

import hezi.huanlegou.R;

import java.util.Timer;
import java.util.TimerTask;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

public class HomeActivity extends ActivityGroup implements View.OnClickListener {

	/**
	 * The drawer, menu adapter, menu list and loading bar are static so HuanLeGouAty.initialize
	 * can read them; they are set before setChaoZhiButton starts that activity.
	 */
	public static MenuDrawer mMenuDrawer;
	public static LayoutInflater inflater;
	public static ConnectAdp connectAdp;
	public static ListView connect_list;
	private int Img_offset, List_spc_size;
	public static int list_margin_left;
	public static int List_size;
	/**
	 * tao_url is the prefix of every item link, and the item id and ixmerex_url are appended to
	 * it; money and dian are filled from string resources in intiActivityPara.
	 */
	public static String ixmerex_url = "", tao_url = "http://cloud.goods.example/goto/item.php?id=", money = "", dian = "";
    public static String URL_Schemes;
	
	public static RelativeLayout mainlayoutLayout;
	public static String[] sildenebu_items = null;
	public static ImageView menu_image, setting_image;
	/**
	 * screenWeight holds the screen width from Configure; HuanLeGouAty sizes its banner from it.
	 */
	public static int screenWeight = 0, screenHeight = 0;
	// 动画
	public static ScaleAnimation scale;
	// 引用另一个页面
	public static View huanLeView = null;

	private DbOpenHelper helper;
	public static Context context;
	public static Resources r;

	public static ProgressBar loading_bar = null;

	@SuppressWarnings("unused")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//友盟错误统计
		MobclickAgent.onError(this);
		//true表示wifi环境下更新，false表示任何环境下都会更新
		MobclickAgent.setUpdateOnlyWifi(false);
		//是否允许调试模式
		MobclickAgent.setDebugMode(false);
		//自动弹出更新提示
		MobclickAgent.updateAutoPopup = true;
		//手动调用，参数为上下文对象
		MobclickAgent.update(this);
		
		setContentView(R.layout.aty_home_layout);
		// 更新在线参数
		MobclickAgent.updateOnlineConfig(this);
		
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			URL_Schemes = info.packageName;
		}
		catch(PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		// This query suffix goes after tao_url plus an item id, e.g. tao_url + "123" + ixmerex_url.
		// If the package lookup failed, URL_Schemes is null and the text becomes "sche=null".
		ixmerex_url = "&app_id=YOUR_APP_ID&app_oid=" + JuSystem.getImei() + "&app_version=" + JuSystem.getAppVersionName()
				+ "&app_channel=1233&target=present&sche=" + URL_Schemes;
		
		context = getApplicationContext();
		// Must run before initialize, which reads sildenebu_items through r, and r is assigned
		// here.
		intiActivityPara();
		initialize();
		SetOncliLisener();

	}

	// 为组件添加监听
	private void SetOncliLisener() {
		menu_image.setOnClickListener(this);
		setting_image.setOnClickListener(this);
	}

	private void initialize() {

		// 将主要内容视图与侧滑菜单挂到当前Activity
		mMenuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.BEHIND, Position.LEFT, MenuDrawer.MENU_DRAG_WINDOW);
		// The drawer wraps the main layout, so the later findViewById calls find views inside the
		// drawer's content.
		mMenuDrawer.setContentView(R.layout.aty_home_layout);
		mMenuDrawer.setMenuView(R.layout.layout_list);
		mMenuDrawer.requestDisallowInterceptTouchEvent(true);
		sildenebu_items = r.getStringArray(R.array.sildenebu_items);

		// The menu list shows the sildenebu_items strings; HuanLeGouAty attaches its item click
		// handler and highlights an entry through Connect.List_item_bean.
		connectAdp = new ConnectAdp(this, sildenebu_items);
		connect_list = (ListView) findViewById(R.id.connect_list);
		connect_list.setDividerHeight(0);
		connect_list.setAdapter(connectAdp);

		mainlayoutLayout = (RelativeLayout) findViewById(R.id.main_middle_spc);
		loading_bar = (ProgressBar) findViewById(R.id.loading_bar);
		menu_image = (ImageView) findViewById(R.id.menu_image);
		setting_image = (ImageView) findViewById(R.id.setting_image);
		mMenuDrawer.setActiveView(menu_image);
		// Runs last, after every static the embedded activity reads has been assigned.
		setChaoZhiButton();
	}

	private void intiActivityPara() {
		// The helper is built only once per instance; getReadableDatabase opens it, or first
		// creates it.
		if(helper==null) {
			helper = new DbOpenHelper(HomeActivity.this);
			helper.getReadableDatabase();
		}
		
		Configure.init(this);
		
		r = getResources();
		money = r.getString(R.string.money);
		dian = r.getString(R.string.dian);
		JuSystem.setContext(this);
		// Scales from 0 to full size around the view's centre in 300 ms; the overshoot
		// interpolator lets it grow a little past full size before it settles.
		scale = new ScaleAnimation(0, 1, 0, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		scale.setDuration(300);
		scale.setInterpolator(new OvershootInterpolator());
		screenHeight = Configure.screenHeight;
		// Half the screen height less the image offset: with a height of 800 and an offset of 20,
		// List_spc_size is 400 and List_size is 380.
		List_spc_size = Configure.screenHeight / 2;
		screenWeight = Configure.screenWidth;
		Img_offset = (int) getResources().getDimension(R.dimen.image_size_offset);
		list_margin_left = (int) getResources().getDimension(R.dimen.list_img_left);
		List_size = List_spc_size - Img_offset;
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	// 首次启动的界面加载方式
	private void setChaoZhiButton() {
		mainlayoutLayout.removeAllViews();
		// 引用其它的Activity页面布局：
		if (huanLeView == null) {
			huanLeView = this.getLocalActivityManager().startActivity("huanle", new Intent(HomeActivity.this, HuanLeGouAty.class)).getDecorView();
			huanLeView.setLayoutParams(getPrm());
			mainlayoutLayout.addView(huanLeView);
		}
		else {
			mainlayoutLayout.addView(huanLeView);
		}
	}

	@Override
	protected void onPause(){
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume(){
		MobclickAgent.onResume(this);
		super.onResume();
	}

	private LinearLayout.LayoutParams getPrm() {
		return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
	}
     
	
	public static Context GetContext() {
		return context;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the content area and sets context to null, so GetContext returns null from here
		// on, then ends the whole process.
		mainlayoutLayout.removeAllViews();
		context = null;
		android.os.Process.killProcess(android.os.Process.myPid());
		finish();
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.menu_image:
			mMenuDrawer.toggleMenu();
			break;
		case R.id.setting_image:
			// Plays the pop-in scale on the settings icon while the settings screen opens.
			v.startAnimation(scale);
			Intent intent = new Intent(HomeActivity.this, SetActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	@SuppressWarnings("static-access")
    protected void dialog() {
        // Confirming ends the process at once; cancelling only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.backappmess);
        builder.setTitle(R.string.warn);
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override	
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                android.os.Process.killProcess(android.os.Process.myPid()); 
            }
        });
        builder.setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
	
	// 退出方式，通过两次点击退出
	@SuppressWarnings({ "deprecation", "static-access" })
	@Override
	@SuppressLint("ShowToast")
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// First press: sets isExit and shows a toast, and a task set for 2000 ms clears it again.
		// A second press while isExit is still true finishes and exits the process. Any Back press
		// with a repeat count above zero is ignored.
		if (keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0) {
			if (isExit==false) {
				isExit=true;
				Toast.makeText(this, R.string.pressagain, Toast.LENGTH_SHORT).show();
				// A TimerTask can go to a Timer only once, so after its first run (hasTask) the same
				// task, a Runnable, is posted to the UI thread's handler.
				if (hasTask==false)
					tExit.schedule(task, 2000);
				else
					new Handler().postDelayed(task, 2000);
			} else {
				this.finish();
				System.exit(0);
			}
		}
		return false;
	}
	
    /**
     * Static flags shared with the task below: isExit marks the two-second window, and hasTask
     * records that the task has already run once on the Timer.
     */
    private static Boolean isExit = false;
    private static Boolean hasTask = false;
     
    Timer tExit = new Timer();
    TimerTask task = new TimerTask() {
         
        @Override
        public void run() { 
            isExit = false; // 取消退出
            hasTask = true;
        }
         
    };
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item 0 opens the saved goods and item 1 asks before exiting; the ids are matched in
		// onOptionsItemSelected.
		menu.add(Menu.NONE, 0, 1, R.string.shoucang).setIcon(android.R.drawable.ic_menu_set_as);
		menu.add(Menu.NONE, 1, 2, R.string.backapp).setIcon(android.R.drawable.ic_menu_close_clear_cancel);
		return super.onCreateOptionsMenu(menu);
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			// After the flags are reset, menu entry 0 is flagged, and notifyDataSetChanged at the
			// end redraws the menu with that highlight.
			Connect.setWidgetIsZero(Connect.List_item_bean);
			Connect.List_item_bean.get(0).setFlag(1);
			HuanLeGouAty.mPullRefreshView.setVisibility(View.GONE);
			// QueryGoods returning true is treated as no saved goods, which shows the empty image;
			// tapping that image returns to the deal list through GetConnect.
			boolean noGoods = HuanLeGouAty.goodDao.QueryGoods(null,null);		
			HuanLeGouAty.big_good_list_collect.setVisibility(View.GONE);
			HuanLeGouAty.image_collect.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new HuanLeGouAty().GetConnect();
				}
			});
			if (noGoods)
			{
				    HuanLeGouAty.image_collect.setVisibility(View.VISIBLE);
			}
				else if(!noGoods)
			{
				HuanLeGouAty.image_collect.setVisibility(View.GONE);
				HuanLeGouAty.big_good_list_collect.setVisibility(View.VISIBLE);
				if (HuanLeGouAty.collectapter == null)
					HuanLeGouAty.collectapter = new ShopCollectAdp(this);
				// The item click below reads Array_collect_Info by list position, so the list is
				// cleared before listGoodsMaps is called with no filters.
				GoodsDao.Array_collect_Info.clear();
				HuanLeGouAty.goodDao.listGoodsMaps(null,null);
				HuanLeGouAty.big_good_list_collect.setAdapter(HuanLeGouAty.collectapter);
				HuanLeGouAty.big_good_list_collect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						CollectBean bean = GoodsDao.Array_collect_Info.get(position);
						Intent intent = new Intent(HomeActivity.this, TaobaoActivity.class);
						// Builds the link as tao_url, then the saved item's numeric id, then
						// ixmerex_url.
						intent.putExtra("url", tao_url + bean.getGoodsNumID() + ixmerex_url);
						intent.putExtra("title", bean.getGoodsName());
						startActivity(intent);
					}
				});
			}
			connectAdp.notifyDataSetChanged();
			
			break;
		case 1:
			dialog();
			break;
		default:
			break;
		}
		return true;
	}
}
