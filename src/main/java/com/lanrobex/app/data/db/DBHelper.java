/*
 * Defines the SQLite schema used by CacheManager: a logincache table unique on key and an
 * orderinfo table unique on orderno. CacheManager builds it with a full file path so the database
 * sits in its cache directory. An upgrade drops both tables and recreates them empty.
 */
package com.lanrobex.app.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.selsalor.modulebase.utils.LogUtils;

public class DBHelper extends SQLiteOpenHelper {

    private static final String DBNAME = "nakedatacache.db";
    /**
     * Changing this version makes SQLiteOpenHelper call onUpgrade on the next open.
     */
    private static final int version = 1;
    private final String TABLENAME = "logincache",
            ID = "_id", CACHEKEY = "key", DATA = "data", TIME = "time";

    public DBHelper(Context context)  {

        super(context, DBNAME, null, version);
    }


    /**
     * filepath is passed as the database name; being a full path, it places the file in that
     * location instead of the default database folder.
     */
    public DBHelper(Context context, String  filepath)  {

        super(context, filepath, null, version);
    }

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtils.v(" 创建登录缓存表");
        // UNIQUE(key) is what lets CacheManager's replace calls overwrite an entry instead of
        // adding duplicates.
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLENAME + " ("
                + ID + " INTEGER PRIMARY KEY, "
                + CACHEKEY + " TEXT NOT NULL, "
                + DATA + " TEXT,"
                + TIME + " INTEGER NOT NULL, UNIQUE(" + CACHEKEY + "))";
        Log.d("debug", " insert sql: " + sql);
        db.execSQL(sql);


        LogUtils.v(" 创建订单缓存表");
        // Every column except _id is NOT NULL, so an insert with a null value fails.
        // UNIQUE(orderno) keeps at most one row per order.
        String sql2 =  "CREATE TABLE IF NOT EXISTS " +  "orderinfo"   + " ("
                + "_id" + " INTEGER PRIMARY KEY, "
                + "orderno" + " TEXT NOT NULL, "
                + "json" + " TEXT NOT NULL, "
                + "ordertype" + " INTEGER NOT NULL, "
                + "compcode" + " TEXT NOT NULL, "
                + "masteraccount" + " TEXT NOT NULL, "
                + "time" + " INTEGER NOT NULL, UNIQUE(" + "orderno" + "))";

        Log.d("debug", " insert sql2: " + sql2);

        db.execSQL(sql2);

    }

    /**
     * Drops both tables before recreating them, so any cached login and order data is lost on a
     * version change.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        LogUtils.v("  更新数据库 版本  ，老版本" + oldVersion + " 新版本" + newVersion);
        String sql = "drop table if exists " + TABLENAME;
        sqLiteDatabase.execSQL(sql);
        sql = "drop table if exists " + "orderinfo";
        sqLiteDatabase.execSQL(sql);
        onCreate(sqLiteDatabase);

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);


    }
}
