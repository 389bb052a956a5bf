/*
 * Shows a caller-supplied list of MiaoShaBean goods in the good_list_big_item layout, caching each
 * row's views in a ViewHolder stored as the view's tag. getView fills the title, a padded title,
 * the first three characters of num_iid, and the struck-through original price and the current
 * price, both prefixed by the money string. It also loads the picture with UrlImageViewHelper and
 * sets the side icon from poisition, which all rows share. The collect view gets its position and
 * a MyOnclickListener built on the list, and its background follows a goodDao query. Resources
 * come from the static HomeActivity.r at construction and goodDao from HuanLeGouAty.goodDao when a
 * row is first inflated.
 */
package com.ixmerex.huanlegou.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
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
import com.ixmerex.huanlegou.activity.HomeActivity;
import com.ixmerex.huanlegou.activity.HuanLeGouAty;
import com.ixmerex.huanlegou.bean.MiaoShaBean;
import com.ixmerex.huanlegou.dao.GoodsDao;
import com.ixmerex.huanlegou.tools.MyOnclickListener;
import com.ixmerex.huanlegou.view.MyImageView;

import hezi.huanlegou.R;

import java.util.LinkedList;

public class ShopInfoBigAdp extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Public so callers can change the rows; getCount reads its size on every call.
	 */
	public LinkedList<MiaoShaBean> list;
	private MiaoShaBean goods;
	 private GoodsDao goodDao;
	private Resources resources;

	/**
	 * Position of the most recent getView call, overwritten each time a row is drawn.
	 */
	private int index;

	private int[] imageSrc = { R.drawable.side_menu_icon_favorite,
			R.drawable.side_menu_icon_all, R.drawable.side_menu_icon_digital,
			R.drawable.side_menu_icon_coat, R.drawable.side_menu_icon_man,
			R.drawable.side_menu_icon_house, R.drawable.side_menu_icon_kids,
			R.drawable.side_menu_icon_bag, R.drawable.side_menu_icon_acc,
			R.drawable.side_menu_icon_cosmetics, R.drawable.side_menu_icon_food,
			R.drawable.side_menu_icon_other };
	/**
	 * Index into imageSrc used for the side icon of every row alike; the default 1 picks
	 * side_menu_icon_all. A value outside 0 to 11 throws in getView, and the catch leaves the row
	 * with only its padded title and collect listener set.
	 */
	private int poisition = 1;

	public int getPoisition() {
		return poisition;
	}

	public void setPoisition(int poisition) {
		this.poisition = poisition;
	}

	public ShopInfoBigAdp(Context context, LinkedList<MiaoShaBean> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
		// Read once from the static HomeActivity.r; if that is null here, each row stops filling
		// at the currency string lookup, after its padded title and icon.
		resources = HomeActivity.r;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the adapter itself for every position, not the MiaoShaBean.
		return this;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		index = position;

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
			holder.text_old_price = (TextView) convertView
					.findViewById(R.id.text_old_price);
			holder.text_liyou = (TextView) convertView
					.findViewById(R.id.text_liyou);
			holder.text_now_price = (TextView) convertView
					.findViewById(R.id.text_now_price);
			holder.list_item_img = (ImageView) convertView
					.findViewById(R.id.list_item_img);
			holder.image_sile_title = (ImageView) convertView
					.findViewById(R.id.image_sile_title);
			// Done only at inflation because the holder is reused; strike-through is added to the
			// paint's other flags.
			holder.text_old_price.getPaint().setFlags(holder.text_old_price.getPaint().getFlags()
					| Paint.STRIKE_THRU_TEXT_FLAG);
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
			image_collect.setOnClickListener(MyOnclickListener
					.getInstance(list));
			String kongge = "                     ";
			holder.text_liyou.setText(kongge + goods.getTitle());
			holder.image_sile_title.setImageResource(imageSrc[poisition]);
			// 设置格式
			String yang = resources.getString(R.string.money);
			holder.text_title.setText(goods.getTitle());
			// A num_iid of "123456789" shows as "123"; a shorter value throws and the catch skips
			// the prices, picture and like state.
			holder.text_people_num.setText(goods.getNum_iid().substring(0, 3));
			holder.text_old_price.setText(yang + goods.getOrigin_price());
			holder.text_now_price.setText(yang + goods.getNow_price());

			UrlImageViewHelper.setUrlDrawable(holder.list_item_img,
					goods.getPic_url() + "_300x300.jpg",
					R.drawable.home_list_loading, new UrlImageViewCallback() {
						@Override
						public void onLoaded(ImageView imageView,
								Bitmap loadedBitmap, String url,
								boolean loadedFromCache) {
							// Scale-in runs only for network loads, so rows scrolled back into
							// view with a cached picture are not animated again.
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
			
			// Same query as the collect list, keyed on num_iid; true selects the not-liked
			// background, false the liked one, so a reused row always gets its own state.
			boolean notStored = goodDao.QueryGoods(" goodsNumID = ? ",new String[]{goods.getNum_iid()});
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
