/*
 * Plain holder of three strings, each with a getter and a setter that do no checking, so a field
 * that is never set stays null. Nothing ties the three values together; callers keep them
 * consistent.
 */
package com.ixmerex.huanlegou.bean;

/**
 * A saved goods as GoodsDao reads it from the table: goods id, name and image.
 */
public class CollectBean
{
	private String goodsNumID;
	private String goodsName;
	private String goodsImage;

	public String getGoodsNumID() {
		return goodsNumID;
	}

	public void setGoodsNumID(String goodsNumID) {
		this.goodsNumID = goodsNumID;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsImage() {
		return goodsImage;
	}

	public void setGoodsImage(String goodsImage) {
		this.goodsImage = goodsImage;
	}
}
