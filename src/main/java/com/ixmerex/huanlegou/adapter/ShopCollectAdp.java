/*
 * Lists the collected goods held in the static GoodsDao.Array_collect_Info, inflating
 * good_list_big_item and caching each row's views in a ViewHolder stored as the view's tag.
 * getView fills the title, a padded title, the first three characters of the goods number and a
 * remote picture. It gives the collect view its position and a MyOnclickListenerColler listener
 * built on the same list, and sets its background from a query of the DAO taken from
 * HuanLeGouAty.goodDao. Any exception while filling a row is printed and the partly filled row is
 * still returned.
 */
package com.ixmerex.huanlegou.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewCallback;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.ixmerex.huanlegou.activity.HuanLeGouAty;
import com.ixmerex.huanlegou.bean.CollectBean;
import com.ixmerex.huanlegou.dao.GoodsDao;
import com.ixmerex.huanlegou.tools.MyOnclickListenerColler;
import com.ixmerex.huanlegou.view.MyImageView;

import hezi.huanlegou.R;

import java.util.LinkedList;

public class ShopCollectAdp extends BaseAdapter {
	private LayoutInflater inflater;
	private CollectBean goods;
	/**
	 * The same object as the static GoodsDao.Array_collect_Info, so getCount and getView read one
	 * list and see its changes on the next redraw.
	 */
	private LinkedList<CollectBean> list = GoodsDao.Array_collect_Info;
	private GoodsDao goodDao;

	public ShopCollectAdp(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return GoodsDao.Array_collect_Info.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Cleared first so that a failed lookup leaves null rather than the previous row's goods;
		// the null then fails at the first use of goods inside the later try, after the collect
		// view has already been given its index and listener.
		goods = null;
		try {
			goods = list.get(position);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.good_list_big_item, null);
			holder = new ViewHolder();
			holder.text_title = (TextView) convertView
					.findViewById(R.id.text_title);
			holder.list_img_spc = (RelativeLayout) convertView
					.findViewById(R.id.list_img_spc);
			holder.text_people_num = (TextView) convertView
					.findViewById(R.id.text_people_num);
			holder.text_liyou = (TextView) convertView
					.findViewById(R.id.text_liyou);
			holder.list_item_img = (ImageView) convertView
					.findViewById(R.id.list_item_img);
			holder.image_sile_title = (ImageView) convertView
					.findViewById(R.id.image_sile_title);
			// Taken only when a row is first inflated; later calls with a recycled view rely on
			// the value kept in this field.
			goodDao = HuanLeGouAty.goodDao;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			MyImageView image_collect = (MyImageView) convertView
					.findViewById(R.id.image_collect);
			image_collect.setIndex(position);
			image_collect.setOnClickListener(MyOnclickListenerColler
					.getInstance(list));
			String kongge = "                     ";
			holder.text_liyou.setText(kongge + goods.getGoodsName());
			holder.image_sile_title
					.setImageResource(R.drawable.side_menu_icon_favorite);
			holder.text_title.setText(goods.getGoodsName());
			// First three characters of the goods number, e.g. "123456789" gives "123"; a shorter
			// number throws, and the catch below leaves the picture and like state of this row
			// unset.
			holder.text_people_num.setText(goods.getGoodsNumID()
					.substring(0, 3));

			UrlImageViewHelper.setUrlDrawable(holder.list_item_img,
					goods.getGoodsImage() + "_300x300.jpg",
					R.drawable.home_list_loading, new UrlImageViewCallback() {
						@Override
						public void onLoaded(ImageView imageView,
								Bitmap loadedBitmap, String url,
								boolean loadedFromCache) {
							// Only images fetched from the network scale in, from zero to full
							// size about the centre over 300 ms with an overshoot; cached ones
							// appear without animation while scrolling.
							if (!loadedFromCache) {
								ScaleAnimation scale = new ScaleAnimation(0,
										1, 0, 1, ScaleAnimation.RELATIVE_TO_SELF,
										0.5f, ScaleAnimation.RELATIVE_TO_SELF,
										0.5f);
								scale.setDuration(300);
								scale.setInterpolator(new OvershootInterpolator());
								imageView.startAnimation(scale);
							}
						}
					});
			
			// A true result selects the not-liked background and false the liked one; the two
			// branches cover every value, so each row's background is reset on reuse.
			boolean notStored = goodDao.QueryGoods(" goodsNumID = ? ",new String[]{goods.getGoodsNumID()});
			if(notStored){
				image_collect.setBackgroundResource(R.drawable.home_list_not_like);
			}else if(!notStored){
				image_collect.setBackgroundResource(R.drawable.home_list_like);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	class ViewHolder {
		TextView text_title, text_old_price, text_now_price, text_people_num,
				text_liyou;
		RelativeLayout list_img_spc;
		ImageView list_item_img, image_sile_title;
		MyImageView image_collect;
	}
}
