/*
 * Builds the rows of a side menu list: each row inflates list_slidemenu_item and shows the icon
 * from imageSrc and the label from titles for its position. Its colours come from the flag of the
 * matching ListItemBean in the shared Connect.List_item_bean list. The row count comes from
 * imageSrc, so titles and that shared list must each hold at least twelve entries before the list
 * is drawn.
 */
package com.ixmerex.huanlegou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmerex.huanlegou.bean.ListItemBean;
import com.ixmerex.huanlegou.tools.Connect;

import hezi.huanlegou.R;

public class ConnectAdp extends BaseAdapter {
	private Context context;
	private String[] titles;

	private int[] imageSrc = { R.drawable.side_menu_icon_favorite,
			R.drawable.side_menu_icon_all, R.drawable.side_menu_icon_digital,
			R.drawable.side_menu_icon_coat, R.drawable.side_menu_icon_man,
			R.drawable.side_menu_icon_house, R.drawable.side_menu_icon_kids,
			R.drawable.side_menu_icon_bag, R.drawable.side_menu_icon_acc,
			R.drawable.side_menu_icon_cosmetics, R.drawable.side_menu_icon_food,
			R.drawable.side_menu_icon_other };
	private LayoutInflater inflater;

	public ConnectAdp(Context context, String[] titles) {
		this.context = context;
		this.titles = titles;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Twelve rows, fixed by the icon array; a titles array or bean list with fewer entries
		// makes getView throw an index exception for the later positions.
		return imageSrc.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed, rather than a bean or title.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_slidemenu_item, null);
		}

		// Flag 0 gives a transparent background with grey text and flag 1 a pink background with
		// light text; any other flag sets no colour, so a recycled row keeps the colours of the
		// position it last showed.
		ListItemBean itemBean = Connect.List_item_bean.get(position);
		RelativeLayout lay_center = (RelativeLayout) convertView
				.findViewById(R.id.lay_center);

		TextView textview = (TextView) convertView
				.findViewById(R.id.slidemenu_text);
		ImageView imageView = (ImageView) convertView
				.findViewById(R.id.slidemenu_image);

		// 判断值来定义颜色值
		if (itemBean.getFlag() == 0) {
			lay_center.setBackgroundColor(Color.TRANSPARENT);
			textview.setTextColor(0xffa9a9a9); // 中灰
		} else if (itemBean.getFlag() == 1) {
			lay_center.setBackgroundColor(0xffea9ab5);
			textview.setTextColor(0xffeaeaea);
		}
		imageView.setBackgroundResource(imageSrc[position]);
		textview.setText(titles[position]);
		return convertView;
	}
}
