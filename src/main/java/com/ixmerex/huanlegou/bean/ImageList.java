/*
 * Downloads a JSON list of goods for one category index and turns each entry into a MiaoShaBean
 * appended to the shared static Array_chaozhi_Info. GetDateFromUrl returns the whole HTTP response
 * body as UTF-8 text. GetChaoZhiDate parses the "list" array in that text and copies only the
 * fields each entry has.
 */
package com.ixmerex.huanlegou.bean;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedList;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageList {
	
	
	public static final LinkedList<MiaoShaBean> Array_chaozhi_Info = new LinkedList<MiaoShaBean>();
	
	
	
	/**
	 * Reads the body one byte at a time into a ByteArrayBuffer that starts at 100 bytes and grows
	 * as needed. Any failure, from a bad URL to a read error, is printed and yields the empty
	 * string.
	 */
	public static String GetDateFromUrl(String mUrl) {
		String datestr = "";
		try {
					URL url = new URL(mUrl);

					URLConnection uc = url.openConnection();

					InputStream is = uc.getInputStream();

					BufferedInputStream bis = new BufferedInputStream(is);

					ByteArrayBuffer baf = new ByteArrayBuffer(100);

					int current = 0;

					try {
						while ((current = bis.read()) != -1) {

							baf.append((byte) current);

						}
					} finally {
						// Closing in finally releases the stream even when a read throws part way.
						bis.close();
					}

				datestr = new String(baf.toByteArray(), "UTF-8");
				
				return datestr;

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return datestr;
	}
	
	public static int GetChaoZhiDate(int url_index)
	{
		int length = 0;
		String date = GetDateFromUrl("http://shop.example/app/view/tmzk19_9_api.php?cid=" + url_index);
		
		// An empty body skips parsing and returns 0, and every failed download also gives an empty
		// body.
		if(!date.equals(""))
		{
			try {
				String data = new JSONObject(date).getString("list");

				JSONArray jsonarray = new JSONArray(data);

				// For a list of three objects this adds three beans and returns 3. A missing
				// "list" key throws before the count is set, so 0 is returned.
				length = jsonarray.length();

				for (int i = 0; i < length; i++) {

					MiaoShaBean goods = new MiaoShaBean();

					JSONObject object = jsonarray.getJSONObject(i);

					// Each field is copied only when its key is present, so an absent key leaves
					// the bean's own default.
					if (object.has("num_iid")) {

						goods.setNum_iid(object.optString("num_iid"));

					}

					if (object.has("title")) {

						goods.setTitle(object.optString("title"));
					}

					if (object.has("pic_url")) {

						goods.setPic_url(object.optString("pic_url"));

					}

					if (object.has("now_price")) {

						goods.setNow_price(object.optString("now_price"));

					}

					if (object.has("show_time")) {
						goods.setShow_time(object.optString("show_time"));
					}

					if (object.has("origin_price")) {

						goods.setOrigin_price(object.optString("origin_price"));
					}

					if (object.has("discount")) {

						goods.setDiscount(object.optString("discount"));
					}
					
					if (object.has("start_discount")) {

						goods.setStart_discount(object.optString("start_discount"));
					}
					
					if (object.has("is_vip_price")) {

						goods.setIs_vip_price(object.optString("is_vip_price"));
					}

					if (object.has("is_onsale")) {
						goods.setIs_onsale(object.optString("is_onsale"));
					}

					if (object.has("total_love_number")) {

						goods.setTotal_love_number(object.optString("total_love_number"));
					}
					goods.setFlage(0);

					// Beans are appended, and nothing here clears the list, so repeated calls add
					// to what earlier calls loaded.
					Array_chaozhi_Info.add(goods);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return length;
	}
}
