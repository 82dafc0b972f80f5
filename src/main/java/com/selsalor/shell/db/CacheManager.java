/*
 * Keeps a login cache and a pending-order table in one SQLite file, opened through DBHelper by a
 * single shared instance. init must succeed before any read or write does anything; until then the
 * data methods return early with an empty string, null, false or 0, and getLoginData and
 * getLineByTable also start init themselves but still return the default for that call. Login
 * entries are rows keyed by a string, holding either a raw string or a Gson-serialized LoginBean.
 * Orders are keyed by order number and carry a pay status and a failure count that getFirstLine
 * uses to pick rows. Each data method takes a fresh database handle from the helper into the
 * shared db field and, except getFirstLine, closes it before returning.
 */
package com.selsalor.shell.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.net.http.response.LoginBean;
import com.selsalor.modulebase.data.bean.SupplementOrder;
import com.selsalor.modulebase.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;

/**
 * Nake 登陆缓存
 */
public class CacheManager {

    /**
     * Holds the handle from the most recent data call; every data method overwrites it, so it is
     * not a connection kept open between calls.
     */
    private SQLiteDatabase db = null;
    /**
     * Stays null until init gets past its context check, and every data method tests it before
     * touching the database.
     */
    private DBHelper dbHelper = null;
    /**
     * Row counter reset by each lookup and only read inside that same lookup.
     */
    private int count = 0;
    /**
     * Table and column names must match the schema built in DBHelper.onCreate; getColumnIndex
     * returns -1 for a column that does not exist.
     */
    private final String TABLENAME = "logincache";
    private final String ID = "_id";
    private final String CACHEKEY = "key";

    private final String DATA = "data";
    private final String TIME = "time";
    /**
     * Set by the constructor to a folder under shared external storage; init opens the database in
     * the app's external files directory instead, so this is not where the database file lives.
     */
    public String dbpath = "";


    private static CacheManager dbManager;
    /**
     * Set only after init has built a DBHelper, so a call made with a null context leaves it false
     * and a later init can retry.
     */
    private boolean isInited = false;
    private Gson gson = new Gson();

    /**
     * Creates the shared-storage folder with mkdirs when it is missing and records it in dbpath;
     * no database is opened here.
     */
    public CacheManager() {

        String txtName = NewNakeApplication.getInstance().getApplicationContext().getExternalFilesDir("").getPath() + "datacache";
        LogUtils.d("  txtName: " + txtName);
        String result = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "lanrobex" + File.separator + "com.selsalor.app" + File.separator + "datacache";
        LogUtils.v(" 获取路径:  " + result);

        File file = new File(result);
        boolean ret;
        if (!file.exists()) {//若此目录不存在，则创建之
            LogUtils.v("文件夹不存 在");
            ret = file.mkdirs();

            LogUtils.v(" 创建结果  " + ret);

        } else {
            LogUtils.v(" 存在了 ");
        }
        dbpath = result;
    }

    public String getLocalDBPath() {
        return dbpath;
    }


    /**
     * Lazily creates the single instance; the class-level lock makes concurrent first calls share
     * one object, while the instance methods lock on that object.
     */
    public static synchronized CacheManager getInstance() {
        if (dbManager == null) {
            dbManager = new CacheManager();
        }
        return dbManager;
    }

    /**
     * 重要操作，打开数据库
     *
     * @param context context
     */
    public synchronized void init(Context context) {
        // Runs at most once per instance; a second call only logs an error.
        if (isInited) {
            LogUtils.e("  不要重复初始化  ");
            return;
        }
        if (dbHelper == null) {
            if (context == null) {
                LogUtils.e("  context is null ");
                return;
            }

            // For example, a files directory of /x/files gives /x/files/datacache, and the name is
            // appended below to give /x/files/datacache/nakedatacache.db.
            String txtName = context.getExternalFilesDir("").getPath() + "/datacache";

            LogUtils.d("  txtName: " + txtName);
            String result = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "lanrobex" + File.separator + "com.selsalor.app" + File.separator + "datacache";
            LogUtils.v(" 获取路径:  " + result);

            // The result of mkdirs is only logged; a failure does not stop the open attempt below.
            File file = new File(txtName);
            boolean ret;
            if (!file.exists()) {
                LogUtils.v("文件夹不存 在");
                ret = file.mkdirs();
                LogUtils.v("  创建是否成功 " + ret);


            } else {
                LogUtils.v(" 存在了 ");
            }
            // Passing this absolute path to SQLiteOpenHelper makes it open the file here rather
            // than in the app's default databases folder.
            txtName = txtName + File.separator + "nakedatacache.db";
            LogUtils.v(" 文件夹路径 ： " + txtName);
            File f = new File(txtName);
            try {
                // SQLite treats a zero-length file as a new database, so pre-creating it still
                // lets DBHelper.onCreate build the tables.
                if (!f.exists()) {
                    LogUtils.e(" 文件不存在，要创建文件");
                    ret = f.createNewFile();
                    LogUtils.v("  创建是否成功 " + ret);
                } else {
                    LogUtils.v(" 文件存在 ");
                }
                String permis = "chmod 777 " + f.getAbsolutePath().toString();
                LogUtils.v(" 命令: " + permis);
                ret = f.setExecutable(true);
                LogUtils.e("trpb67, RESULT IS " + ret);
            } catch (IOException e) {
                e.printStackTrace();
            }
            LogUtils.i("   创建 打开数据库    ");
            // Building the helper does not touch the file; the getReadableDatabase call below is
            // what creates or upgrades the tables.
            dbHelper = new DBHelper(context, txtName);
            if (dbHelper != null) {
                try {
                    db = dbHelper.getReadableDatabase();
                    int v = db.getVersion();
                    LogUtils.v(" 当前版本号: " + v);
                } catch (SQLiteCantOpenDatabaseException e) {
                    LogUtils.e(" record open db error  ");
                    e.printStackTrace();
                }
            }
            isInited = true;
        }
    }

    /**
     * replace works as INSERT OR REPLACE: because the key column is UNIQUE, an existing row for
     * the key is deleted and a new one is written with a fresh _id and time. A null key breaks the
     * NOT NULL rule, and replace then returns -1, which is logged.
     */
    public synchronized void insertLoginData(String key, String value) {
        if (dbHelper == null) {
            return;
        }
        db = dbHelper.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(CACHEKEY, key);
        contentValues.put(DATA, value);
        contentValues.put(TIME, System.currentTimeMillis());
        long log = db.replace(TABLENAME, CACHEKEY, contentValues);
        if (log == -1) {
            LogUtils.e(" insert data error  ");
        }
        // Closing after each write is why every method calls the helper again; the helper reopens
        // a closed database.
        db.close();
        LogUtils.v("  写缓存表  结束  ");
    }

    /**
     * Rejects a null bean or an empty key before opening the database, then stores the bean as
     * Gson JSON in the same row layout, which getLoginData reads back.
     */
    public synchronized void insertLoginData(String key, LoginBean value) {
        if (dbHelper == null) {
            LogUtils.e(" 未打开 ");
            return;
        }
        if (value == null) {
            LogUtils.e(" 对象为空 ");
            return;
        }
        if (TextUtils.isEmpty(key)) {
            LogUtils.e("  key 为空 ");
            return;
        }
        LogUtils.v("  IsQuickPay: " + value.getIsQuickPay());
        String jsonInfo = gson.toJson(value);
        LogUtils.f("logininfo:" + jsonInfo);
        db = dbHelper.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(CACHEKEY, key);
        contentValues.put(DATA, jsonInfo);
        contentValues.put(TIME, System.currentTimeMillis());
        long log = db.replace(TABLENAME, CACHEKEY, contentValues);
        if (log == -1) {
            LogUtils.e(" insert data error  ");
        }
        db.close();
        LogUtils.v("  写缓存表  结束  ");
    }

    /**
     * Same upsert as insertLoginData(String, String), but the result of replace is ignored, so a
     * failed write is not reported.
     */
    public synchronized void updateLoginData(String key, String value) {
        if (dbHelper == null) {
            return;
        }
        LogUtils.i(" ===========================> Trace ");
        db = dbHelper.getWritableDatabase();
        LogUtils.i(" ===========================> Trace ");
        ContentValues contentValues = new ContentValues();
        contentValues.put(CACHEKEY, key);
        contentValues.put(DATA, value);
        contentValues.put(TIME, System.currentTimeMillis());
        LogUtils.i(" ===========================> Trace ");
        db.replace(TABLENAME, CACHEKEY, contentValues);
        LogUtils.i(" ===========================> Trace ");
        db.close();
        LogUtils.v("  写缓存表  结束  ");
    }

    /**
     * Returns "" when the database is not open or no row matches, and null when the stored data is
     * NULL; because key is UNIQUE, the loop sees at most one row.
     */
    public synchronized String getLoginStringData(String key) {
        String target = "";
        if (dbHelper == null) {
            LogUtils.e("  dbHelper is null ");
            return target;
        }
        db = dbHelper.getReadableDatabase();
        LogUtils.d("debug", "  SELECT * FROM logincache WHERE key = ? " + key);
        Cursor cursor = db.rawQuery("SELECT * FROM logincache WHERE key = ?", new String[]{key});
        count = 0;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                count++;
                String jsonStr = cursor.getString(cursor.getColumnIndex(DATA));
                target = jsonStr;

            }
            cursor.close();
        }
        db.close();
        return target;
    }

    /**
     * Without a helper, it starts init with the application context and returns null; the instance
     * lock is reentrant, so this nested synchronized call does not block, and a later call can
     * read the row.
     */
    public synchronized LoginBean getLoginData(String key) {
        LoginBean result = null;
        if (dbHelper == null) {
            LogUtils.e("  dbHelper is null ");
            getInstance().init(NewNakeApplication.getInstance().getApplicationContext());
            return result;
        }
        db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM logincache WHERE key = ? ", new String[]{key});
        count = 0;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                count++;
                String jsonStr = cursor.getString(cursor.getColumnIndex(DATA));
                // An empty value is only logged; Gson then gives null for null or empty input, so
                // the result stays null.
                if (TextUtils.isEmpty(jsonStr)) {
                    LogUtils.f(" query form sqlite no login info ");
                }
                LoginBean loginBean = gson.fromJson(jsonStr, LoginBean.class);
                result = loginBean;
            }
            cursor.close();
        }
        db.close();
        return result;
    }

    /**
     * 写入一条支付数据
     *
     * @param channelType 渠道类型 0 为商支付，1  L3
     * @param orderId     订单唯一
     * @param orderType   订单类型
     * @param json        json 数据
     */
    public synchronized void insertOrderData(int channelType, String orderId, String json, int orderType, String compCode, String masteraccount) {
        // Because orderno is UNIQUE, inserting an order that already exists replaces the row, and
        // paystatus and failnum, which are not in the values, go back to their default of 0. A
        // null json, compCode or masteraccount breaks a NOT NULL column, and the -1 result is
        // logged.
        if (dbHelper == null) {
            LogUtils.e("  dbHelper is null ");
            return;
        }
        LogUtils.v(" 0 为商支付渠道， 1 为L3  订单类型  ： " + channelType);
        db = dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("orderno", orderId);
        contentValues.put("json", json);
        contentValues.put("ordertype", orderType);
        contentValues.put("channeltype", channelType);
        contentValues.put("compcode", compCode);
        contentValues.put("masteraccount", masteraccount);

        contentValues.put(TIME, System.currentTimeMillis());
        long log = db.replace("orderinfo", "orderno", contentValues);
        if (log == -1) {
            LogUtils.e(" insert data error  ");
        }
        db.close();
    }

    /**
     *
     * @param orderId 订单号唯一
     */
    public synchronized SupplementOrder getOrderData(String orderId) {
        // Builds an order only when exactly one row matches; with no match, or when the database
        // is not open, it returns null.
        SupplementOrder target = null;
        if (dbHelper == null) {
            LogUtils.e("  dbHelper is null ");
            return target;
        }
        db = dbHelper.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM orderinfo WHERE orderno = ?", new String[]{orderId});
        count = 0;
        if (cursor != null) {
            if (cursor.getCount() == 1) {
                target = new SupplementOrder();
                // With exactly one row in the cursor, the last row is that row.
                cursor.moveToLast();
                count++;
                if (count >1){
                    LogUtils.e(" 异常了,count > 1 ");
                }
                target.setInsertTime(cursor.getLong(cursor.getColumnIndex(TIME)));
                target.setChannelType(cursor.getInt(cursor.getColumnIndex("channeltype")));
                target.setOutTradeNo(cursor.getString(cursor.getColumnIndex("orderno")));
                target.setJsondata(cursor.getString(cursor.getColumnIndex("json")));
                target.setOrderType(cursor.getInt(cursor.getColumnIndex("ordertype")));
                target.setCompCode(cursor.getString(cursor.getColumnIndex("compcode")));
                target.setMasteraccount(cursor.getString(cursor.getColumnIndex("masteraccount")));
                target.setPayStatus(cursor.getInt(cursor.getColumnIndex("paystatus")));
                // failnum holds the count stored by setQueryFailTime.
                target.setFailedTime(cursor.getInt(cursor.getColumnIndex("failnum")));
            }
            cursor.close();
        }
        db.close();
        return target;
    }

    /**
     * 设置订单状态
     * @param orderId 订单号
     * @param status 支付状态
     * @return 订单号为空或数据库未打开时返回 false
     */
    public synchronized boolean setOrderStatus(String orderId,int status){
        // true means the update ran, not that a row changed: an unknown orderId gives 0 affected
        // rows and still returns true.
        LogUtils.v(" orderno: " + orderId);
        if (dbHelper == null){
            LogUtils.e("  dbhelper is null");
            return false;
        }
        if (TextUtils.isEmpty(orderId)){
            LogUtils.e("  order is null ");
            return false;
        }
        db = dbHelper.getWritableDatabase();
        //更新操作
        ContentValues values = new ContentValues();
        values.put("paystatus",status);
        int update = db.update("orderinfo", values, "orderno = ?", new String[]{orderId});
        LogUtils.i(" ===========================> after update  data affected " + update);
        db.close();
        return true;
    }

    /**
     * Overwrites failnum with num rather than adding to it. A value of 0 puts the order into
     * getFirstLine(true) and a value above 0 into getFirstLine(false); both paths return true
     * whether or not a row matched.
     */
    public synchronized boolean setQueryFailTime(String orderId,int num){
        LogUtils.v(" orderno: " + orderId + "   count: " + num);
        if (dbHelper == null){
            LogUtils.e("  dbhelper is null");
            return false;
        }
        if (TextUtils.isEmpty(orderId)){
            LogUtils.e("  order is null ");
            return false;
        }
        db = dbHelper.getWritableDatabase();
        //更新操作
        ContentValues values = new ContentValues();
        values.put("failnum",num);
        int update = db.update("orderinfo", values, "orderno = ?", new String[]{orderId});
        LogUtils.i(" ===========================> after update  data affected " + update);
        db.close();
        return true;
    }

    /**
     * Returns true once the delete has run, even when no row had that order number.
     */
    public synchronized boolean delOrderById(String id){
        LogUtils.f(" Trace delete orderid: " + id);
        if (dbHelper == null){
            LogUtils.e("  dbhelper is null");
            return false;
        }
        if (TextUtils.isEmpty(id)){
            LogUtils.e("  order is null ");
            return false;
        }
        db = dbHelper.getWritableDatabase();

        int ret = db.delete("orderinfo", "orderno = ?", new String[]{id});
        LogUtils.i(" ===========================> Trace delete line data affected " + ret);
        db.close();
        return true;
    }

    /**
     * Counts the rows of the named table, which is put into the SQL text as given; without a
     * helper it starts init and returns 0.
     */
    public synchronized int getLineByTable(String table){
        if (dbHelper == null){
            LogUtils.e("  数据库 未打开");
            getInstance().init(NewNakeApplication.getInstance().getApplicationContext());
            return 0;
        }
        if (TextUtils.isEmpty(table)){
            return 0;
        }
        db = dbHelper.getReadableDatabase();
        // For "orderinfo" this gives "select count(*) from orderinfo;".
        String  sql = "select count(*) from " + table + ";";
        Cursor cursor = db.rawQuery(sql, null);
        // count(*) always yields one row, so moveToFirst is enough; the cursor and database are
        // closed after reading.
        cursor.moveToFirst();
        int countNum = cursor.getInt(0);
        LogUtils.v("  总行数: " + countNum);
        cursor.close();
        db.close();

        return countNum;
    }

    /**
     * isSuc true selects orders whose failnum is 0, and false selects those above 0. Only the
     * first of up to ten rows is read, and with no ORDER BY, SQLite decides which row that is.
     * Returns null when the database is not open or nothing matches.
     */
    public synchronized  SupplementOrder getFirstLine(boolean isSuc){
        // Works on a local copy of the helper reference for the null check and the open.
        DBHelper helper = dbHelper;
        if (helper == null){
            return null;
        }
        String sql = "";
        SupplementOrder order = null;
        if (isSuc){
            sql = "select * from orderinfo where failnum" + "=" + 0 + " limit 10;";
        }else {
            sql = "select * from orderinfo where failnum" + ">" + 0 + " limit 10;";
        }
        // Unlike the other readers, this leaves the database open after reading.
        db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor != null){

            LogUtils.f("状态" + isSuc + " 行数:" + cursor.getCount());
            if (cursor.getCount() > 0){
                order = new SupplementOrder();
                cursor.moveToFirst();
                LogUtils.i("info","移动后   id: " + cursor.getString(cursor.getColumnIndex(ID)));
                // The stored time is System.currentTimeMillis, formatted in the device's local
                // time zone for logging only.
                LogUtils.v(" 数据插入时间 " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cursor.getLong(cursor.getColumnIndex(TIME))));
                order.setInsertTime(cursor.getLong(cursor.getColumnIndex(TIME)));
                order.setChannelType(cursor.getInt(cursor.getColumnIndex("channeltype")));
                order.setOutTradeNo(cursor.getString(cursor.getColumnIndex("orderno")));
                order.setJsondata(cursor.getString(cursor.getColumnIndex("json")));
                order.setOrderType(cursor.getInt(cursor.getColumnIndex("ordertype")));
                order.setCompCode(cursor.getString(cursor.getColumnIndex("compcode")));
                order.setMasteraccount(cursor.getString(cursor.getColumnIndex("masteraccount")));
                order.setPayStatus(cursor.getInt(cursor.getColumnIndex("paystatus")));
                order.setFailedTime(cursor.getInt(cursor.getColumnIndex("failnum")));
            }
            cursor.close();
        }else {
            LogUtils.e(" 没有数据 ");
        }
        return order;
    }







}
