/*
 * Defines and opens the cache database at schema version 3. onCreate builds the login table, which
 * keeps one row per key, and the order table, which keeps one row per order number and where
 * failnum and paystatus default to 0. onUpgrade drops both tables and rebuilds them, so moving to
 * a new version loses every cached login and order. CacheManager uses the constructor that takes a
 * full file path.
 */
package com.selsalor.shell.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.selsalor.modulebase.utils.LogUtils;

/**
 * Nake 登陆缓存
 */
public class DBHelper extends SQLiteOpenHelper {
    /**
     * Raising this makes the next open run onUpgrade, which clears all stored rows.
     */
    private static final int version = 3;
    private static final String DBNAME = "nakedatacache.db";

    private final String TABLENAME = "logincache";
    private final String ID = "_id";
    private final String CACHEKEY = "key";
    private final String DATA = "data";
    private final String TIME = "time";
    /**
     * 有参数的构造方法 每一个独立的My SQLite Helper，会对应一个数据库文件
     */
    public DBHelper(Context context) {
        super(context, DBNAME, null, version);
    }

    /**
     * name may be an absolute path, as CacheManager.init passes.
     */
    public DBHelper(Context context,String name) {
        super(context, name, null, version);
    }

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int versionint) {
        super(context, name, factory, versionint);
    }

    /**
     * 第一次建立数据库的时候调用
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtils.v(" 创建登录缓存表");
        // UNIQUE(key) is what lets CacheManager's replace calls overwrite the entry for a key
        // instead of adding a duplicate.
        String str = "CREATE TABLE IF NOT EXISTS " + TABLENAME + " (" + ID + " INTEGER PRIMARY KEY, " + CACHEKEY + " TEXT NOT NULL, " + DATA + " TEXT,"  + TIME + " INTEGER NOT NULL, UNIQUE(" + CACHEKEY  + "))";
        Log.d("debug", " insert sql: " + str);
        db.execSQL(str);

        LogUtils.v(" 创建订单缓存表");
        String str2 = "CREATE TABLE IF NOT EXISTS " + "orderinfo" + " (" + ID + " INTEGER PRIMARY KEY, " + "orderno" + " TEXT NOT NULL, " + "json" + " TEXT NOT NULL, " + "channeltype" + " INTEGER NOT NULL, " + "ordertype" + " INTEGER NOT NULL, " + "failnum" + " INIEGER NOT NULL DEFAULT " + 0 + ", " +  "paystatus" + " INIEGER NOT NULL DEFAULT " + 0 + ", " + "compcode" + " TEXT NOT NULL, " + "masteraccount" + " TEXT NOT NULL, " + TIME + " INTEGER NOT NULL, UNIQUE(" + "orderno" + "))";
        Log.d("debug", " insert sql2: " + str2);
        db.execSQL(str2);
    }

    /**
     * 数据更新的时候调用
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        LogUtils.v("  更新数据库 版本  ，老版本" + oldVersion + " 新版本" + newVersion);
        // Runs on any version change, whatever the old and new numbers are.
        db.execSQL("drop table if exists " + TABLENAME);
        db.execSQL("drop table if exists " + "orderinfo");
        onCreate(db);
    }

    /**
     * 每次 打开数据库的时候调用
     */
    @Override
    public void onOpen(SQLiteDatabase db) {

        super.onOpen(db);

    }

}
