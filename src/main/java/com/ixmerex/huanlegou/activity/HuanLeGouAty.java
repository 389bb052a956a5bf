/*
 * Runs the deal list shown inside HomeActivity's content area, and also handles the drawer menu
 * that HomeActivity owns. GetChaoZhi clears and refills the shared ImageList.Array_chaozhi_Info on
 * a worker thread. It then sends the item count to Myhander, which slides in a count banner, and
 * reattaches the list adapter on the UI thread. Menu entry 0 shows the saved goods from GoodsDao;
 * any other entry n loads category n-1, which is kept in refulIndex for retry and pull-to-refresh.
 * onCreate reads HomeActivity's static views and adapter, so it only works after
 * HomeActivity.initialize has set them.
 */
package com.ixmerex.huanlegou.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmerex.huanlegou.adapter.ConnectAdp;
import com.ixmerex.huanlegou.adapter.ShopCollectAdp;
import com.ixmerex.huanlegou.adapter.ShopInfoBigAdp;
import com.ixmerex.huanlegou.bean.CollectBean;
import com.ixmerex.huanlegou.bean.ImageList;
import com.ixmerex.huanlegou.bean.MiaoShaBean;
import com.ixmerex.huanlegou.dao.GoodsDao;
import com.ixmerex.huanlegou.tools.Connect;
import com.ixmerex.huanlegou.tools.JuSystem;
import com.ixmerex.huanlegou.view.NLPullRefreshView;

import hezi.huanlegou.R;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class HuanLeGouAty extends Activity implements AdapterView.OnItemClickListener, NLPullRefreshView.RefreshListener, AbsListView.OnScrollListener {

	public static List<Map<String, String>> list;
	public static ListView big_good_list, big_good_list_collect;

	/**
	 * Created in initialize on the UI thread, so its handleMessage can touch views even though
	 * messages come from the loader thread.
	 */
	private static Myhander hander;
	private static TextView show_bar_text;
	public static RelativeLayout relat_show_bar;
	public static NLPullRefreshView mPullRefreshView;
	public static ImageView networkerror;
	public static ImageView image_collect;
	public static ShopInfoBigAdp bigadapter;

	public static GoodsDao goodDao;
	public static ShopCollectAdp collectapter;
	boolean noGoods;
	private static ProgressBar loading_bar = null;
	public static TranslateAnimation animation = null;

	private Handler mHandler;
	private Button btn_list_ToTheTop;
	static int count = 0;
	public static Button btnRenqi, btnXiaoLiang, btnXinPin;
	public static RelativeLayout btnJiaGe;
	private static ConnectAdp connectAdp;
	private static ListView connect_list;
	public static Timer timer;
	/**
	 * Category of the last chosen menu entry other than saved goods; starts at 0. The retry image
	 * and pull-to-refresh both reload it.
	 */
	private static int refulIndex = 0;

	public TimerTask task;

	// 收到消息时结束下拉刷新并重新加载第一页数据
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			super.handleMessage(message);
			mPullRefreshView.finishRefresh();
			GetChaoZhi(0);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_huanle);
		initialize();
		SetOncliLisener();

	}

	// 给点击事件添加方法体
	private void SetOncliLisener() {
		big_good_list.setOnItemClickListener(this);
		big_good_list.setOnScrollListener(this);
	}

	int lastVisible = 0;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 获取最后一个可见条目
		lastVisible = big_good_list.getLastVisiblePosition();
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:// 空闲状态
			if (lastVisible >= 3) {
				btn_list_ToTheTop.setVisibility(View.VISIBLE);
			}
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:// 触摸后滚动
			btn_list_ToTheTop.setVisibility(View.GONE);
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:// 滑行状态
			btn_list_ToTheTop.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	private void initialize() {
		goodDao = new GoodsDao(HuanLeGouAty.this);
		hander = new Myhander();
		mHandler = new Handler();
		
		// 初始化HomeActivity获取到的ListView
		loading_bar = HomeActivity.loading_bar;
		connect_list = HomeActivity.connect_list;
		connectAdp = HomeActivity.connectAdp;

		mPullRefreshView = (NLPullRefreshView) findViewById(R.id.pull_middle);
		mPullRefreshView.setRefreshListener(this);
		big_good_list = (ListView) findViewById(R.id.big_good_list);
		btn_list_ToTheTop = (Button) findViewById(R.id.btn_List_toTheTop);
		btn_list_ToTheTop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				big_good_list.setSelection(0);
				btn_list_ToTheTop.setVisibility(View.GONE);
			}
		});
		big_good_list_collect = (ListView) findViewById(R.id.big_good_list_collect);
		
		relat_show_bar = (RelativeLayout) findViewById(R.id.relat_show_bar);
		show_bar_text = (TextView) findViewById(R.id.show_bar_text);
		// The banner is four fifths of the screen wide (384 px on a 480 px screen) and 50 px tall,
		// with a -50 top margin that places it above the top edge. The animation moves it from -50
		// to +40 over 3 s; with no fill-after it returns to its hidden spot when the animation
		// ends.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(HomeActivity.screenWeight * 4 / 5, 50);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.setMargins(0, -50, 0, 0);
		relat_show_bar.setLayoutParams(params);
		animation = new TranslateAnimation(0, 0, -50, 40);
		animation.setDuration(3000);
		animation.setInterpolator(new OvershootInterpolator());

		networkerror = (ImageView) findViewById(R.id.networkerror);
		image_collect = (ImageView) findViewById(R.id.image_collect);

		networkerror.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				networkerror.setVisibility(View.GONE);
				// Retries the category that was last chosen, not always the first one.
				GetChaoZhi(refulIndex);
			}
		});

		// 设置List_item的点击事件
		Connect.GetListItemInfo(HomeActivity.sildenebu_items);
		Connect.List_item_bean.get(1).setFlag(1);
		connect_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 (saved goods) leaves refulIndex unchanged, so a later refresh reloads
				// the last category; position 3 sets it to 2 and loads category 2.
				if (position != 0) {
					refulIndex = position - 1;
				}
				Connect.setWidgetIsZero(Connect.List_item_bean);
				Connect.List_item_bean.get(position).setFlag(1);
				switch (position) {
				case 0: {
					HuanLeGouAty.mPullRefreshView.setVisibility(View.GONE);
					noGoods = goodDao.QueryGoods(null, null);
					
					if (noGoods) {
						image_collect.setVisibility(View.VISIBLE);
						big_good_list_collect.setVisibility(View.GONE);
						image_collect.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								GetConnect();
							}
						});
					} else if (!noGoods) {
						image_collect.setVisibility(View.GONE);
						big_good_list_collect.setVisibility(View.VISIBLE);
						if (collectapter == null)
							collectapter = new ShopCollectAdp(HuanLeGouAty.this);
						// Cleared before listGoodsMaps because the item click reads
						// Array_collect_Info by list position.
						GoodsDao.Array_collect_Info.clear();
						goodDao.listGoodsMaps(null, null);
						big_good_list_collect.setAdapter(collectapter);

						big_good_list_collect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								CollectBean bean = GoodsDao.Array_collect_Info.get(position);
								Intent intent = new Intent(HuanLeGouAty.this, TaobaoActivity.class);
								intent.putExtra("url", HomeActivity.tao_url + bean.getGoodsNumID() + HomeActivity.ixmerex_url);
								intent.putExtra("title", bean.getGoodsName());
								startActivity(intent);
							}
						});
					}

				}

					break;
				default: { // 其余点击事件
					if (bigadapter != null)
						bigadapter.setPoisition(position);
					GetChaoZhi(position - 1);
					mPullRefreshView.setVisibility(View.VISIBLE);
					big_good_list_collect.setVisibility(View.GONE);
					image_collect.setVisibility(View.GONE);

				}
					break;
				}
				// Redraws the menu with the new highlight and closes the drawer on every entry.
				connectAdp.notifyDataSetChanged();
				HomeActivity.mMenuDrawer.closeMenu();
			}
		});

		// 加载超值购的数据

		GetChaoZhi(0);
		bigadapter = new ShopInfoBigAdp(HuanLeGouAty.this, ImageList.Array_chaozhi_Info);
	}

	// 用来加载超值购的数据
	private void GetChaoZhi(final int type) {
		// Re-reads the shared bar each time rather than trusting the cached field.
		loading_bar = HomeActivity.loading_bar;
		loading_bar.setVisibility(View.VISIBLE);
		// When offline, only the error image is shown and no thread starts; tapping the image
		// retries.
		if (!JuSystem.isNetworkConnected()) {
			networkerror.setVisibility(View.VISIBLE);
			loading_bar.setVisibility(View.GONE);
		} else {
			// The list lets go of the adapter before the shared list changes, and gets it back on
			// the UI thread once the fill is done.
			big_good_list.setAdapter(null);
			new Thread(new Runnable() {
				@Override
				public void run() {
					ImageList.Array_chaozhi_Info.clear();
					ImageList.GetChaoZhiDate(type);
					// The size is taken right after the fill; a count of 0 is treated as a failure
					// below and shows the error image.
					final int lengh = ImageList.Array_chaozhi_Info.size();
					Message msg = new Message();
					// Myhander unboxes obj as an Integer to show the count, so obj must stay an
					// Integer.
					msg.obj = lengh;
					msg.arg1 = 1;
					hander.sendMessage(msg);
					try {
						HuanLeGouAty.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (lengh > 0) {
									big_good_list.setAdapter(bigadapter);
									loading_bar.setVisibility(View.GONE);
								} else {
									networkerror.setVisibility(View.VISIBLE);
									loading_bar.setVisibility(View.GONE);
								}
							}
						});
					} catch (Exception e) {
					}
				}
			}).start();
		}
	}

	/**
	 * Puts the loaded item count into the banner text and plays the slide-in animation.
	 */
	public class Myhander extends Handler {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			int length = (Integer) msg.obj;
			show_bar_text.setText("" + length);
			relat_show_bar.startAnimation(animation);
		};
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes Array_chaozhi_Info directly; the adapter is built on the same list,
		// so rows and entries line up.
		MiaoShaBean bean = ImageList.Array_chaozhi_Info.get(position);
		Intent intent = new Intent(HuanLeGouAty.this, TaobaoActivity.class);
		intent.putExtra("url", HomeActivity.tao_url + bean.getNum_iid() + HomeActivity.ixmerex_url);
		intent.putExtra("title", bean.getTitle());
		startActivity(intent);
	}

	@Override
	public void onRefresh(NLPullRefreshView view) {
		// Waits 4000 ms, then starts a reload of refulIndex and ends the pull state at once,
		// without waiting for the loader thread.
		mHandler.postDelayed(new Runnable() {
			public void run() {
				GetChaoZhi(refulIndex);
				mPullRefreshView.finishRefresh();
			}
		}, 4000);
	}

	// 返回键弹出退出确认对话框
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always opens the exit dialog and consumes the key; other keys go to the default
		// handling.
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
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
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Switches back to the first category: highlights menu entry 1, sets the adapter position to
	 * 1, loads category 0, shows the pull-refresh view and hides both saved-goods views.
	 */
	public void GetConnect() {
		Connect.setWidgetIsZero(Connect.List_item_bean);
		Connect.List_item_bean.get(1).setFlag(1);
		bigadapter.setPoisition(1);
		GetChaoZhi(0);
		mPullRefreshView.setVisibility(View.VISIBLE);
		big_good_list_collect.setVisibility(View.GONE);
		image_collect.setVisibility(View.GONE);
		connectAdp.notifyDataSetChanged();
	}
}
