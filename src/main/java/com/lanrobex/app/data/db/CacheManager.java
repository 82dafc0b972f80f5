/*
 * Caches login and order data in an SQLite file under the app's cache directory, and stores
 * general key-value pairs in MMKV. One shared instance comes from getInstance(), and init(context)
 * must run before the SQLite methods can do anything. Until then the SQLite methods return early
 * with "", null, false or 0. Every SQLite method opens the database through the shared DBHelper,
 * runs one statement and closes it again, all under the instance lock. Login rows live in
 * logincache keyed by key, and order rows in orderinfo keyed by orderno; DBHelper creates both
 * tables.
 */
package com.lanrobex.app.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.net.http.response.LoginBean;
import com.selsalor.modulebase.data.bean.SupplementOrder;
import com.selsalor.modulebase.utils.LogUtils;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;

//键值对 使用mmkv
public class CacheManager {
    /**
     * Single shared instance, created lazily by getInstance().
     */
    private static CacheManager dbhelper;
    private int count = 0;
    private SQLiteDatabase db = null;
    private DBHelper dbHelper = null;

    /**
     * These column names must match the ones DBHelper uses to create logincache; the queries look
     * columns up by these strings.
     */
    private final String TABLENAME = "logincache",
            ID = "_id", CACHEKEY = "key", DATA = "data", TIME = "time";

    /**
     * Cache directory worked out in the constructor; init() works out the same path again on its
     * own and does not read this field.
     */
    public  String dbpath = "";

    private boolean isInited = false;
    private MMKV kv = null;
    private Gson gson = new Gson();

    public String getLocalDBPath()
    {
        return  dbpath;
    }

    /**
     * Picks the app's external cache directory when external storage is mounted and the internal
     * cache directory otherwise, then appends the lanrobex/com.selsalor.app/datacache subpath and
     * creates any missing folders.
     */
    public CacheManager() {
        String cacheDir = File.separator + "lanrobex" + File.separator + "com.selsalor.app" + File.separator + "datacache";
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            //外部存储可用  可访问私有目录 包名下面
            cacheDir = NewNakeApplication.getInstance().getApplicationContext().getExternalCacheDir().getPath() + cacheDir;
        } else {
            // 外部存储不可用  使用内部存储
            cacheDir = NewNakeApplication.getInstance().getApplicationContext().getCacheDir().getPath() + File.separator + cacheDir;
        }

        File file1 = new File(cacheDir);
        if (!file1.exists()) {
            file1.mkdirs();
        }

        LogUtils.f("cacheDir:" + cacheDir);

        //设置  路径
        dbpath= cacheDir;
    }


    /**
     * Synchronized so that two threads cannot each build their own instance.
     */
    public static synchronized CacheManager getInstance() {
        if (dbhelper == null) {
            dbhelper = new CacheManager();
        }
        return dbhelper;
    }

    /**
     * Sets up MMKV and the DBHelper once. isInited is set only after the DBHelper has been built,
     * so a call with a null context returns early and a later call can still finish the setup. The
     * MMKV instance is created even in that early-return case.
     */
    public synchronized void init(Context context) {

        if (isInited) {
            LogUtils.e("  不要重复初始化  ");
            return;
        }

        if (kv == null) {
            kv = MMKV.defaultMMKV();
        }

        if(dbHelper == null) {

            if(context == null) {
                return;
            }

            String cacheDir = File.separator + "lanrobex" + File.separator + "com.selsalor.app" + File.separator + "datacache" ;

            // 优先使用外部存储
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                //外部存储可用  可访问私有目录 包名下面
                cacheDir = NewNakeApplication.getInstance().getApplicationContext().getExternalCacheDir().getPath() + cacheDir;

            } else {

                // 外部存储不可用  使用内部存储

                cacheDir = NewNakeApplication.getInstance().getApplicationContext().getCacheDir().getPath() + File.separator + cacheDir;
            }

            File file = new  File(cacheDir);
            if(!file.exists()) {
                file.mkdirs();
            }
            LogUtils.f(" 获取路径:  " + cacheDir );

            File fileDir = new File(cacheDir);
            if(!fileDir.exists()) {
                LogUtils.f("文件夹不存 在");
                LogUtils.f("  创建是否成功 " +fileDir.mkdirs());
            }
            else {
                LogUtils.f(" 存在了 ");
            }

            // The file name matches DBHelper's DBNAME, but it is handed over as a full path so
            // that the database lives inside the cache directory.
            String dbPath = cacheDir + File.separator+  "nakedatacache.db";

            LogUtils.f(" 文件夹路径 ： " + dbPath);

            File targetDBFile = new File(dbPath);
            try {
                if (!targetDBFile.exists()) {
                    LogUtils.f(" 文件不存在，要创建文件");
                    LogUtils.f("  创建是否成功 " +targetDBFile.createNewFile());
                }
                else {
                    LogUtils.f(" 文件存在 ");
                }

                // 命令只记录日志，不执行
                String command = "chmod 777 " + targetDBFile.getAbsolutePath().toString();
                LogUtils.f(" 命令: " + command);

                LogUtils.f("trpb67, RESULT IS " +   targetDBFile.setExecutable(true));

            } catch (IOException e) {
                e.printStackTrace();
            }

            // Building the helper does not open the database; the file is opened or created on the
            // first getWritableDatabase or getReadableDatabase call.
            dbHelper = new DBHelper(context, dbPath);

            isInited = true;


        }

    }

    /**
     * Stores a raw string under key in logincache, stamped with the current time in milliseconds.
     */
    public synchronized void insertLoginData(String key, String data) {

        if(dbHelper == null) {
            return;
        }
        db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(CACHEKEY, key);
        values.put(DATA, data);
        values.put(TIME, System.currentTimeMillis());
        // Because of UNIQUE(key), replace removes any existing row with the same key and inserts a
        // fresh one, so writing "a" twice leaves one row holding the newer data. It returns -1 on
        // failure.
        long rm = db.replace(TABLENAME, CACHEKEY, values);//有该条记录则更新 否则插入
        if (rm == -1) {
            LogUtils.e(" insert data error  ");
        }
        db.close();

        LogUtils.v("  写缓存表  结束  ");
    }


    /**
     * Serializes the bean to JSON with Gson and stores it like the string version does. A null
     * bean or an empty key is logged and skipped, and any exception is caught and logged instead
     * of being thrown.
     */
    public synchronized void insertLoginData(String  key,  LoginBean loginBean) {



        try {

            if (dbHelper == null) {
                LogUtils.f(" 未打开 ");
                return;
            }


            if (loginBean == null) {
                LogUtils.f(" 对象为空 ");
                return;
            }

            if (TextUtils.isEmpty(key)) {
                LogUtils.e("  key 为空 ");
                return;
            }

            LogUtils.v("  IsQuickPay: " + loginBean.getIsQuickPay());

            String logininfo = gson.toJson(loginBean);


            LogUtils.f("logininfo length:" + logininfo.length());

            db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(CACHEKEY, key);
            values.put(DATA, logininfo);
            values.put(TIME, System.currentTimeMillis());
            long rm = db.replace(TABLENAME, CACHEKEY, values);//有该条记录则更新 否则插入
            if (rm == -1) {
                LogUtils.e(" insert data error  ");
            }
            db.close();

            LogUtils.v("  写缓存表  结束  ");
        }
        catch (Exception e) {
            e.printStackTrace();
            LogUtils.v("  写缓存表  错误  "+ e.getMessage());
        }
    }

    /**
     * Does the same replace as insertLoginData(String, String) but ignores the result.
     */
    public synchronized void updateLoginData(String key, String data) {

        if(dbHelper == null) {
            return;
        }

        LogUtils.i(" ===========================> Trace ");
        db = dbHelper.getWritableDatabase();
        LogUtils.i(" ===========================> Trace ");
        ContentValues values = new ContentValues();
        values.put(CACHEKEY, key);
        values.put(DATA, data);
        values.put(TIME, System.currentTimeMillis());
        LogUtils.i(" ===========================> Trace ");
        db.replace(TABLENAME, CACHEKEY, values);//有该条记录则更新 否则插入
        LogUtils.i(" ===========================> Trace ");
        db.close();

        LogUtils.v("  写缓存表  结束  ");
    }


    /**
     * Returns the data column stored for key, or "" when the helper is missing or no row matches.
     */
    public synchronized String getLoginStringData(String key) {

        String data = "";
        if(dbHelper == null) {
            return data;
        }
        db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM logincache WHERE key = ?", new String[]{  key });
        count = 0;
        if (cursor != null) {
            // UNIQUE(key) allows at most one match; if there were several, the last one read would
            // win.
            while (cursor.moveToNext()) {
                count += 1;

                data = cursor.getString(cursor.getColumnIndex(DATA));

            }
            cursor.close();
        }
        db.close();
        return data;
    }


    /**
     * Reads the JSON stored for key and turns it back into a LoginBean. It returns null when there
     * is no helper, no row or an error.
     */
    public synchronized  LoginBean  getLoginData(String key) {
        LoginBean loginBean = null;
        try {
            if (dbHelper == null) {
                return loginBean;
            }

            db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM logincache WHERE key = ?", new String[]{key});
            count = 0;
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    count += 1;
                    String logininfo = cursor.getString(cursor.getColumnIndex(DATA));

                    // An empty value is only logged; it is still passed on to Gson.
                    if (TextUtils.isEmpty(logininfo)) {
                        LogUtils.f(" query form sqlite no login info ");
                    }
                    loginBean = gson.fromJson(logininfo, LoginBean.class);
                }
                cursor.close();
            }
            db.close();

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as malformed JSON, yields null rather than a partly filled bean.
            loginBean = null;
        }

        return loginBean;
    }


    /**
     * Inserts or replaces an order row keyed by orderno. The orderinfo table declares every column
     * NOT NULL, so a null argument makes replace fail and return -1.
     */
    public synchronized void insertOrderData(String orderno, String json,
                                             int ordertype, String compcode, String masteraccount) {
        if (dbHelper == null) {
            return;
        }
        db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("orderno", orderno);
        values.put("json", json);
        values.put("ordertype", ordertype);
        values.put("compcode", compcode);
        values.put("masteraccount", masteraccount);
        values.put(TIME, System.currentTimeMillis());
        long rm = db.replace("orderinfo", "orderno", values);
        if (rm == -1) {
            LogUtils.e(" insert data error  ");
        }
        db.close();

    }

    /**
     * Builds a SupplementOrder only when exactly one row matches orderno; otherwise it returns
     * null.
     */
    public synchronized SupplementOrder getOrderData(String orderno) {
        SupplementOrder orderInfoBean = null;
        if (dbHelper == null) {
            return orderInfoBean;
        }
        db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM orderinfo WHERE orderno = ?", new String[]{orderno});
        count = 0;
        if (cursor != null) {
            // UNIQUE(orderno) keeps the count at 0 or 1. With a single row, moveToLast lands on
            // that row.
            if (cursor.getCount() == 1) {
                orderInfoBean = new SupplementOrder();
                cursor.moveToLast();
                count += 1;
                if (count > 1) {
                    LogUtils.e(" 异常了 ");
                }
                orderInfoBean.setOutTradeNo(cursor.getString(cursor.getColumnIndex("orderno")));
                orderInfoBean.setJsondata(cursor.getString(cursor.getColumnIndex("json")));
                orderInfoBean.setOrderType(cursor.getInt(cursor.getColumnIndex("ordertype")));
                orderInfoBean.setCompCode(cursor.getString(cursor.getColumnIndex("compcode")));
                orderInfoBean.setMasteraccount(cursor.getString(cursor.getColumnIndex("masteraccount")));

            }
            cursor.close();
        }
        db.close();

        return orderInfoBean;
    }


    /**
     * Deletes the row for the given order number. It returns true even when nothing was deleted
     * and false only for a missing helper or an empty argument.
     */
    public synchronized boolean delOrderById(String  order) {

        if (dbHelper == null) {
            LogUtils.e("  dbhelper is null");
            return false;
        }

        if (TextUtils.isEmpty(order)) {
            LogUtils.e("  order is null ");
            return false;
        }

        db = dbHelper.getWritableDatabase();
        int count =  db.delete("orderinfo", "orderno = ?", new String[]{  order });

        LogUtils.i(" ===========================> Trace delete line data affected " + count  );
        db.close();

        return true;
    }


    /**
     * Counts the rows in the named table. It returns 0 when the helper is missing or the name is
     * empty.
     */
    public synchronized int getLineByTable(String tableName) {

        if (dbHelper == null) {
            LogUtils.e("  数据库 未打开");
            return 0;
        }

        if (TextUtils.isEmpty(tableName)) {
            return  0;
        }
        db = dbHelper.getReadableDatabase();

        // 表名作为带引号的标识符拼接
        String sql = "select count(*) from \"" + tableName.replace("\"", "\"\"") + "\";";

        Cursor cursor = db.rawQuery(sql, null);

        cursor.moveToFirst();

        int lineNo = cursor.getInt(0);
        cursor.close();
        db.close();
        return lineNo;
    }


    /**
     * Reads up to ten orderinfo rows and maps only the first into a SupplementOrder. Without ORDER
     * BY, SQLite decides which row comes first. It returns null when the table is empty.
     */
    public synchronized  SupplementOrder getFirstLine() {
        if (dbHelper == null) {
            return null;
        }

        SupplementOrder orderInfoBean = null;

        db = dbHelper.getReadableDatabase();

        String sql = "select * from orderinfo limit 10;";

        LogUtils.d("  query : " + sql);

        Cursor cursor = db.rawQuery(sql, null);


        if (cursor != null) {
            LogUtils.d(" 行数： " + cursor.getCount());
            if (cursor.getCount() > 0) {
                orderInfoBean = new SupplementOrder();

                cursor.moveToFirst();

                LogUtils.i("info", "移动后   id: " + cursor.getString(cursor.getColumnIndex("_id")));

                // The time column holds epoch milliseconds from System.currentTimeMillis, so it
                // can be formatted directly as a date.
                LogUtils.v(" 数据插入时间 " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cursor.getLong(cursor.getColumnIndex(TIME))));


                orderInfoBean.setOutTradeNo(cursor.getString(cursor.getColumnIndex("orderno")));
                orderInfoBean.setJsondata(cursor.getString(cursor.getColumnIndex("json")));
                orderInfoBean.setOrderType(cursor.getInt(cursor.getColumnIndex("ordertype")));
                orderInfoBean.setCompCode(cursor.getString(cursor.getColumnIndex("compcode")));
                orderInfoBean.setMasteraccount(cursor.getString(cursor.getColumnIndex("masteraccount")));
            }
            cursor.close();
        }

        else {
            LogUtils.e(" 没有数据 ");
        }
        db.close();
        return orderInfoBean;
    }


    // 通用 mmkv
    public  boolean  putBoolean(String  key,  boolean  value)  {

        // Each MMKV helper creates the default MMKV instance lazily, so these helpers work even if
        // init() was never called.
        if (kv == null) {
            kv = MMKV.defaultMMKV();
        }
        return  kv.encode(key, value);
    }

    public  boolean getBoolean(String key, boolean  defalultValue) {
        if (kv == null) {
            kv = MMKV.defaultMMKV();
        }

        return  kv.decodeBool(key, defalultValue);
    }


    /**
     * The value is unboxed before encoding, so it must not be null.
     */
    public  boolean putLong(String key, Long  value)  {

        if (kv == null) {
            kv = MMKV.defaultMMKV();
        }

        return  kv.encode(key, value.longValue());
    }



    /**
     * Returns MMKV's stored long boxed as a Long; a missing key gives MMKV's default.
     */
    public Long  getLong(String key) {

        if (kv == null) {
            kv = MMKV.defaultMMKV();
        }

        return  kv.decodeLong(key);

    }


    public  boolean putString(String key, String  value)  {

        if (kv == null) {
            kv = MMKV.defaultMMKV();
        }

        return  kv.encode(key, value);
    }



    /**
     * Returns the stored string, or MMKV's result for a missing key.
     */
    public String  getString(String key) {

        if (kv == null) {
            kv = MMKV.defaultMMKV();
        }

        return  kv.decodeString(key);

    }


    /**
     * Parcelable objects are stored in MMKV's parcel form and everything else as a Gson JSON
     * string. getObject reads a value back the same way, based on the class it is given.
     */
    public  boolean  put(String key, Object obj) {

        if (kv == null) {
            kv = MMKV.defaultMMKV();
        }

        // 实现Parcelable 使用 encode(String key, parcelable)
        if(obj instanceof Parcelable) {
            return  kv.encode(key, (Parcelable)obj);
        }
        else {
            return kv.encode(key, gson.toJson(obj));
        }

    }


    /**
     * Reads a value written by put(). A Parcelable class is decoded as a parcel; any other class
     * is parsed from the JSON string. It returns null for a null class or a missing or empty
     * string.
     */
    public  <T>  T  getObject(String key, Class<T> clazz)  {

        if (kv == null) {
            kv = MMKV.defaultMMKV();
        }

        if(clazz != null)  {

            if (Parcelable.class.isAssignableFrom(clazz)) {
                // The double cast lets the generic Class<T> be passed where MMKV expects a
                // Parcelable class; the isAssignableFrom check above guarantees this holds.
                return clazz.cast(kv.decodeParcelable(key, (Class<? extends Parcelable>) (Class<?>) clazz));
            }

            // 非Parcelable 按 json 读取
            String  json = kv.decodeString(key, null);
            if(!TextUtils.isEmpty(json)) {
                return gson.fromJson(json, clazz);
            }
        }

        return null;

    }

}
