/*
 * Handles taps on images backed by a list of CollectBean in the same way as MyOnclickListener,
 * then refreshes HuanLeGouAty.collectapter. Its static instance, list and index are separate from
 * that listener's.
 */
package com.ixmerex.huanlegou.tools;

import android.view.View;

import com.ixmerex.huanlegou.activity.HomeActivity;
import com.ixmerex.huanlegou.activity.HuanLeGouAty;
import com.ixmerex.huanlegou.bean.CollectBean;
import com.ixmerex.huanlegou.dao.GoodsDao;
import com.ixmerex.huanlegou.view.MyImageView;

import hezi.huanlegou.R;

import java.util.LinkedList;

public class MyOnclickListenerColler implements View.OnClickListener {

	private static MyOnclickListenerColler instance = null;

	private static LinkedList<CollectBean> list;

	private CollectBean goods;
	private GoodsDao goodDao;
	private static int index = -1;
	
	public static int getIndex() {
		return index;
	}

	
	
	public MyOnclickListenerColler(LinkedList<CollectBean> list) {
		MyOnclickListenerColler.list = list;
	}

	/**
	 * The first call fixes the list. Later calls return the same listener and ignore their
	 * argument.
	 */
	public static MyOnclickListenerColler getInstance(final LinkedList<CollectBean> list) {
		if (instance == null) {
			instance = new MyOnclickListenerColler(list);
		}
		return instance;
	}

	// Toggles the clicked goods in the favourites table
	@Override
	public void onClick(View view) {
		
		index = ((MyImageView) view).getIndex();
		
		// The DAO is taken from HuanLeGouAty on the first tap, so that field must be set before
		// any tap.
		if (null == goodDao) {
			goodDao = HuanLeGouAty.goodDao;
		}

		goods = list.get(index);

		 boolean notStored = goodDao.QueryGoods(" goodsNumID = ? ", new String[] { goods.getGoodsNumID() });

		
		if (notStored) {

			goodDao.addGoods(new String[] { goods.getGoodsNumID(), goods.getGoodsName(), goods.getGoodsImage() });

			Connect.createToast(HomeActivity.GetContext(), Tools.GetResString(R.string.shoucangcg));

		}

		else if (!notStored) {

			// A removal changes only the table. The entry stays in this list, and the adapter is
			// notified below.
			goodDao.deleteGoods(new String[] { goods.getGoodsNumID() });

			Connect.createToast(HomeActivity.GetContext(), Tools.GetResString(R.string.quxiaotixing));

		}
	
		
		HuanLeGouAty.collectapter.notifyDataSetChanged();

	}
}
