/*
 * Creates the goodsdb.db SQLite database at version 1 with one table of saved goods. It hands the
 * table and column names to GoodsDao, so both build SQL from the same strings.
 */
package com.ixmerex.huanlegou.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbOpenHelper extends SQLiteOpenHelper {
	private static String name = "goodsdb.db";
	private static int version = 1;
	
	private String  id ;
	private String TableName = "GoodsTable";
	private String goodsNumID = "goodsNumID";
	private String goodsName = "goodsName";
	private String goodsImage = "goodsImage";
	public DbOpenHelper(Context context) {
		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Each declared column type contains CHAR, so SQLite gives these columns text affinity and
		// does not enforce the lengths.
		String sql = "create table " + TableName + "(_id INTEGER PRIMARY KEY AUTOINCREMENT," + goodsNumID + " varcher(20)," + goodsName + " varcher(100)," + goodsImage + " varcher(100))";
		db.execSQL(sql);
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

	public String getTableName() {
		return TableName;
	}

	public String getGoodsNumID() {
		return goodsNumID;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsImage() {
		return goodsImage;
	}

}
