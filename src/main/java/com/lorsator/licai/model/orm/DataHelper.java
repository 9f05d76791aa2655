/*
 * Manages the app's local SQLite database through OrmLite. The helper opens a fixed database file
 * and builds a single table mapped from PushMessage when the file is first created. On any version
 * change it drops that table and builds it again. Callers reach the table through getPushMessDao,
 * which creates the Dao once and reuses it until close clears it. Errors while creating or
 * upgrading the table are logged and printed but not rethrown.
 */
package com.lorsator.licai.model.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.lorsator.licai.ui.pushService.message.PushMessage;
import com.lorsator.licai.utils.Logs;

import java.sql.SQLException;

/**
 * 数据库创建辅助类
 */
public class DataHelper extends OrmLiteSqliteOpenHelper {

	/** 数据库名 */
	private static final String DATABASE_NAME = "jinmi.db";
	/** 数据库版本 */
	private static final int DATABASE_VERSION = 1;

	/**
	 * Cached Dao for PushMessage rows. It is null until the first getPushMessDao call, and null
	 * again after close.
	 */
	private Dao<PushMessage, String> pushMessaDao = null;

	public DataHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * 构造方法
	 * 
	 * @see com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper#OrmLiteSqliteOpenHelper(android.content.Context, java.lang.String, android.database.sqlite.SQLiteDatabase.CursorFactory, int)
	 */
	public DataHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
		super(context, DATABASE_NAME, factory, DATABASE_VERSION);
	}

	/**
	 * 创建数据库
	 * 
	 * @see com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase, com.j256.ormlite.support.ConnectionSource)
	 */
	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		try {
			// On SQLException the error is only logged, so onCreate returns normally even though
			// the table was not created.
			TableUtils.createTable(connectionSource, PushMessage.class);
		} catch (SQLException e) {
			Logs.e(DataHelper.class.getName(), "创建数据库失败：" + e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * 更新数据库
	 * 
	 * @see com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper#onUpgrade(android.database.sqlite.SQLiteDatabase, com.j256.ormlite.support.ConnectionSource, int, int)
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			// Passing true ignores errors from dropping a table that does not exist. Every stored
			// push message is discarded before onCreate builds an empty table.
			TableUtils.dropTable(connectionSource, PushMessage.class, true);
			onCreate(db, connectionSource);
		} catch (SQLException e) {
			Logs.e(DataHelper.class.getName(), "更新数据库失败：" + e.toString());
			e.printStackTrace();
		}
	}

	@Override
	public void close() {
		super.close();
		// Clearing the cache after the connection closes makes the next getPushMessDao call fetch
		// a new Dao instead of reusing one built on the closed source.
		pushMessaDao = null;
	}

	/**
	 * 获取推送消息数据库Dao
	 * 
	 * @return 返回数据库Dao
	 * @throws java.sql.SQLException
	 */
	public Dao<PushMessage, String> getPushMessDao() throws SQLException {
		if (pushMessaDao == null) {
			pushMessaDao = getDao(PushMessage.class);
		}
		return pushMessaDao;
	}

}
