/*
 * Static helpers used across screens: three colour tables of equal length, short toasts, UTF-8 URL
 * encoding, and a shared list of named items whose flags can be reset together.
 */
package com.ixmerex.huanlegou.tools;

import android.content.Context;
import android.widget.Toast;

import com.ixmerex.huanlegou.bean.ListItemBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;

public class Connect
{
	/**
	 * ColorCenter, ColorTop and ColorBottom each hold 11 values, so an index that is valid in one
	 * is valid in all three.
	 */
	public static int[] ColorCenter =
		{
			-9418595, -11056234,
			-6207870, -2208910,
			-3124940, -2921170,
			-2921170, -612864,
			-667904, -5510338,
			-8532073
		};

	public static int[] ColorTop =
		{
			-8629593, -10201945,
			-5944436, -2403206,
			-2335934, -2460871,
			-818395, -612337,
			-537088, -4919738,
			-6823530
		};

	public static int[] ColorBottom =
		{
			-3618616, -3618616,
			-3618616, -3618616,
			-3618616, -3618616,
			-3618616, -3618616,
			-3618616, -3618616,-1
		};
	public static final LinkedList<ListItemBean> List_item_bean = new LinkedList<ListItemBean>();
	public static void createToast(Context context, String str)
	{
		Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Returns the text URL-encoded as UTF-8, so "a b&c" becomes "a+b%26c". If encoding fails, the
	 * input comes back unchanged.
	 */
	public static String GetEncode(String text)
	{
		try
		{
			text = URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		
		return text;
	}
	
	public static void GetListItemInfo(String[] str)
	{
		 // Rebuilds the list from scratch with one item per string, in order, each with flag 0. An
		 // empty array leaves the list empty.
		 List_item_bean.clear();
		 for (int i = 0; i < str.length; i++)
         {
			 ListItemBean bean = new ListItemBean();
			 bean.setItemName(str[i]);
			 bean.setFlag(0);
			 List_item_bean.add(bean);
         }

	}

	
	
	public static void setWidgetIsZero(LinkedList<ListItemBean> ListBean)
	{
		 for (int i = 0; i < ListBean.size(); i++)
         {
			 ListBean.get(i).setFlag(0);
         }
	}
}
