/*
 * Handles taps on goods images backed by a list of MiaoShaBean. The tapped view's index picks the
 * bean, and GoodsDao decides whether its id is already stored. A toast then reports the outcome,
 * and HuanLeGouAty.bigadapter redraws.
 */
package com.ixmerex.huanlegou.tools;

import android.view.View;

import com.ixmerex.huanlegou.activity.HomeActivity;
import com.ixmerex.huanlegou.activity.HuanLeGouAty;
import com.ixmerex.huanlegou.bean.MiaoShaBean;
import com.ixmerex.huanlegou.dao.GoodsDao;
import com.ixmerex.huanlegou.view.MyImageView;

import hezi.huanlegou.R;

import java.util.LinkedList;

public class MyOnclickListener implements View.OnClickListener {

	private static MyOnclickListener instance = null;

	private static LinkedList<MiaoShaBean> list;

	private MiaoShaBean goods;
	private GoodsDao goodDao;
	/**
	 * Index of the last tapped item, -1 until the first tap, and shared by all instances.
	 */
	private static int index = -1;
	
	public static int getIndex() {
		return index;
	}

	
	
	public MyOnclickListener(LinkedList<MiaoShaBean> list) {
		MyOnclickListener.list = list;
	}

	/**
	 * Only the first call constructs the instance and sets the list. Later calls return that same
	 * instance and ignore their argument.
	 */
	public static MyOnclickListener getInstance(final LinkedList<MiaoShaBean> list) {
		if (instance == null) {
			instance = new MyOnclickListener(list);
		}
		return instance;
	}

	// Toggles the clicked goods in the favourites table
	@Override
	public void onClick(View view) {
		
		// The view must be a MyImageView whose index lies within the list, or the cast or the get
		// throws.
		index = ((MyImageView) view).getIndex();
		
		if (null == goodDao) {
			goodDao = HuanLeGouAty.goodDao;
		}

		goods = list.get(index);

		 boolean notStored = goodDao.QueryGoods(" goodsNumID = ? ", new String[] { goods.getNum_iid() });

		
		if (notStored) {

			goodDao.addGoods(new String[] { goods.getNum_iid(), goods.getTitle(), goods.getPic_url() });

			Connect.createToast(HomeActivity.GetContext(), Tools.GetResString(R.string.shoucangcg));

		}

		else if (!notStored) {

			goodDao.deleteGoods(new String[] { goods.getNum_iid() });

			Connect.createToast(HomeActivity.GetContext(), Tools.GetResString(R.string.quxiaotixing));

		}
	
		HuanLeGouAty.bigadapter.notifyDataSetChanged();

	}
}
