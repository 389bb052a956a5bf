/*
 * Stores saved goods in the SQLite table that DbOpenHelper defines, one row per goods id with its
 * name and image. Each public method opens the database through the helper, runs one query or
 * change, turns any exception into a false, empty or default result, and closes the database with
 * CloseDB. addGoods asks QueryGoods first, so this path stores a goods id at most once.
 * listGoodsMaps turns rows into CollectBean objects gathered in the static Array_collect_Info.
 */
package com.ixmerex.huanlegou.dao;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixmerex.huanlegou.bean.CollectBean;
import com.ixmerex.huanlegou.db.DbOpenHelper;
import com.ixmerex.huanlegou.db.GoodsService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GoodsDao implements GoodsService{

	private DbOpenHelper helper = null;
	/**
	 * Shared by every GoodsDao instance and filled here by listGoodsMaps.
	 */
	public static final LinkedList<CollectBean> Array_collect_Info = new LinkedList<CollectBean>();
	public GoodsDao(Context context) {
		helper = new DbOpenHelper(context);
	}
	
	/**
	 * params must hold goods id, name and image in that order. A shorter array throws inside the
	 * try, nothing is inserted and false is returned.
	 */
	@Override
	public boolean addGoods(String[] params) {
		boolean flag = false;
		SQLiteDatabase database = null;
		long id = -1;
		try {
			database = helper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(helper.getGoodsNumID(), params[0]);
			values.put(helper.getGoodsName(), params[1]);
			values.put(helper.getGoodsImage(), params[2]);
			
			// If the id already has a row, id stays -1 and the call returns false without
			// inserting.
			boolean notStored = QueryGoods(" goodsNumID = ? ", new String[]{params[0]});
		
			if(notStored){
			id = database.insert(helper.getTableName(), null, values);
			
			}
			if(id != -1){
				flag = true;
			}else {
				flag = false;
			}
		} catch (Exception e) {
		
		}
			CloseDB(database);
		return flag;
		
	}

	@Override
	public boolean deleteGoods(String[] params) {
		boolean flag = false;
		SQLiteDatabase database = null;
		try {
			database = helper.getWritableDatabase();
			
		    // params supplies the single value for the placeholder, and every row with that goods
		    // id is removed. True means at least one row went.
		    int count = database.delete(helper.getTableName(), " goodsNumID = ? ", params);
			if(count>0){
				
				flag = true;
			}else{
				flag = false;
			}
		} catch (Exception e) {
	
		}
		CloseDB(database);
		return flag;
	}

	@Override
	public boolean updateGoods(String[] params, String[] mustUpdateId) {
		boolean flag = false;
		SQLiteDatabase database = null;
		try {
			database = helper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(helper.getGoodsNumID(), params[0]);
			values.put(helper.getGoodsName(), params[1]);
			values.put(helper.getGoodsImage(), params[2]);
			
			// Rows are matched by the _id row key, not by goods id, so mustUpdateId holds one _id
			// as a string, for example {"3"}.
			int count = database.update(helper.getTableName(), values, " _id = ? ", mustUpdateId);
			if(count>0){
				flag = true;
			}else {
				flag = false;
			}
		} catch (Exception e) {
		
		}
		CloseDB(database);
		return flag;
	}

	/**
	 * Builds one map of column name to value, _id included. When several rows match, later rows
	 * overwrite earlier ones, so the map holds the last row; no match gives an empty map.
	 */
	@SuppressLint("NewApi")
	@Override
	public Map<String, String> viewGoods(String[] selectionArgs ) {
		SQLiteDatabase database = null;
		Map<String, String> map = new HashMap<String, String>();
		try {
			database = helper.getReadableDatabase();
			// selectionArgs holds one goods id, or is null for every row.
			Cursor cursor = database.query(true, helper.getTableName(), null, selectionArgs == null ? null : " goodsNumID = ? ", selectionArgs, null, null, null, null);
			int cols_len = cursor.getColumnCount();
			while (cursor.moveToNext()) {
				for (int i = 0; i < cols_len; i++) {
					String cols_name = cursor.getColumnName(i);
					String cols_value = cursor.getString(cursor.getColumnIndex(cols_name));
					if (cols_value == null) {
						cols_value = "";
					}
					map.put(cols_name, cols_value);
				}
			}
			cursor.close();
		} catch (Exception e) {
		
		}
		CloseDB(database);
		return map;
	}
	
	
	
	
	// Returns true when no matching row exists
	public boolean QueryGoods(String selection,String[] selectionArgs ) {
		// Starts true, so a query that throws is also reported as no match, which lets addGoods go
		// on to insert.
		boolean flag = true ;
		Map<String, String> map = new HashMap<String, String>();
		
		try {
			SQLiteDatabase database = helper.getReadableDatabase();
			Cursor cursor = database.query(true, helper.getTableName(), null, selection, selectionArgs, null, null, null, null);
			int cols_len = cursor.getColumnCount();
			while (cursor.moveToNext()) {
				for (int i = 0; i < cols_len; i++) {
					String cols_name = cursor.getColumnName(i);
					String cols_value = cursor.getString(cursor.getColumnIndex(cols_name));
					if (cols_value == null) {
						cols_value = "";
					}
					map.put(cols_name, cols_value);
				}
			}
			cursor.close();
			if(map.size()>0){
				flag = false;
			}else{
			    flag = true;
			}
		}
		catch(Exception e)
		{}

		return  flag;
	}
	
	

	/**
	 * sql is only the WHERE clause with ? placeholders, or null for every row. Unlike viewGoods
	 * and QueryGoods, this query is not distinct.
	 */
	@Override
	public List<Map<String, String>> listGoodsMaps(String sql, String[] selectionArgs) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		SQLiteDatabase database = null;
		try {
			database = helper.getReadableDatabase();
			Cursor cursor = database.query(false, helper.getTableName(), null, sql, selectionArgs, null, null, null, null);
			int cols_len = cursor.getColumnCount();
		
				while (cursor.moveToNext()) {
					
					CollectBean bean = new CollectBean();
				
					
					for (int i = 0; i < cols_len; i++) {
						
						String cols_name = cursor.getColumnName(i);
						String cols_value = cursor.getString(cursor.getColumnIndex(cols_name));
						
						if (cols_value == null) {
							 cols_value = "";
						}
					
						// Columns are matched by name, so _id is read but not kept in the bean.
						if(cols_name.equals("goodsNumID"))
						{
							bean.setGoodsNumID(cols_value);
						}
						
						if(cols_name.equals("goodsName"))
						{
							bean.setGoodsName(cols_value);
						}
						
						if(cols_name.equals("goodsImage"))
						{
							bean.setGoodsImage(cols_value);
						}
						
						
					}
					
					// Nothing here clears the static list, so a second call appends the same rows
					// again.
					Array_collect_Info.add(bean);
			}
				cursor.close();
		} catch (Exception e) {
			
		}
		CloseDB(database);
		return  list;
	}
	/**
	 * Checks for null because getWritableDatabase or getReadableDatabase may throw before database
	 * is set.
	 */
	public void CloseDB(SQLiteDatabase database) {
		if (database != null) {
			database.close();
		}
	}

}
