/*
 * Holds one goods record as plain strings, prices included, so a now price reads back exactly as
 * the feed spelled it, for example "49.0". flage is the only int. Each field is filled by its own
 * setter with no defaults and no checks, so any field left unset stays null, or 0 for flage.
 */
package com.ixmerex.huanlegou.bean;

/**
 * One goods of the shop feed, as ImageList.GetChaoZhiDate fills it from an entry of "list".
 */
public class MiaoShaBean
{
	private String num_iid;
	private String title;
	private String pic_url;
	/**
	 * Kept as text rather than a number, so no parsing step can fail on it or change its format.
	 */
	private String now_price;
	private String show_time;
	private String origin_price;
	private String discount;
	private String start_discount;
	private String is_vip_price;
	private String is_onsale;
	private String total_love_number;
	/**
	 * The only numeric field; it reads 0 until setFlage is called.
	 */
	private int flage;

	public String getNum_iid() {
		return num_iid;
	}

	public void setNum_iid(String num_iid) {
		this.num_iid = num_iid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public String getNow_price() {
		return now_price;
	}

	public void setNow_price(String now_price) {
		this.now_price = now_price;
	}

	public void setShow_time(String show_time) {
		this.show_time = show_time;
	}

	public String getOrigin_price() {
		return origin_price;
	}

	public void setOrigin_price(String origin_price) {
		this.origin_price = origin_price;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public void setStart_discount(String start_discount) {
		this.start_discount = start_discount;
	}

	public void setIs_vip_price(String is_vip_price) {
		this.is_vip_price = is_vip_price;
	}

	public void setIs_onsale(String is_onsale) {
		this.is_onsale = is_onsale;
	}

	public void setTotal_love_number(String total_love_number) {
		this.total_love_number = total_love_number;
	}

	public void setFlage(int flage) {
		this.flage = flage;
	}
}
