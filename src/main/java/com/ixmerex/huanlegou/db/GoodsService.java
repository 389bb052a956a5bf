/*
 * Contract for saved goods: add, list, delete, update and view rows, each passing values and query
 * arguments as string arrays.
 */
package com.ixmerex.huanlegou.db;

import java.util.List;
import java.util.Map;

public interface GoodsService {
	public boolean addGoods(String[] params) ;
	public List<Map<String, String>> listGoodsMaps(String sql, String[] str) ;
	public boolean deleteGoods(String[] mustUpdateId);
	public boolean updateGoods(String[] params , String[] mustUpdateId);
	public Map<String, String> viewGoods(String[] selectionArgs );
}
