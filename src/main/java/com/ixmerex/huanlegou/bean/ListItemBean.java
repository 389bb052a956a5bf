package com.ixmerex.huanlegou.bean;

/**
 * A name plus an int flag. Connect creates each one with flag 0, and setWidgetIsZero puts them
 * back to 0.
 */
public class ListItemBean
{
   private String ItemName;
   private int flag;

	

	/**
	 * @return 获取节点名字
	 */
	public String getItemName() {
		return ItemName;
	}

	/**
	 * @param itemName 设置节点名字
	 */
	public void setItemName(String itemName) {
		ItemName = itemName;
	}
	/**
	 * @return 获取节点标识
	 */
	public int getFlag() {
		return flag;
	}

	/**
	 * @param flag 设置节点标识
	 */
	public void setFlag(int flag) {
		this.flag = flag;
	}
}
