/*
 * Wraps one writable SQLite connection that stores spending records in the paylist table and
 * queues the ids of removed synced records in deletelist. Each write runs in its own transaction,
 * which is marked successful only after its SQL has run, so a thrown exception rolls it back. The
 * read methods turn cursor rows into MainSpendListBean objects; the column name holds the tip and
 * the column number holds the amount. The issynced flag links the parts: queryNoSynced returns
 * unsynced rows, setSynced and setNoSynced change the flag, and deleting a synced row adds its id
 * to deletelist, which queryOnDeleteList reads and deleteDeleteList clears.
 */
package com.kongzue.paywhere.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabaseManager {

    private SqlliteHelper helper;
    /**
     * Every method shares this one connection. It stays open until closeDB, and no other method
     * may be called after that.
     */
    private SQLiteDatabase db;

    public DatabaseManager(Context context) {
        // getWritableDatabase creates or upgrades pay.db through the helper on first use, so
        // building this object may run the table setup in SqlliteHelper.
        helper = new SqlliteHelper(context);
        //das auf das Schreiben der Datenbank ermöglicht ist
        db = helper.getWritableDatabase();
    }

    /**
     * add 新增一条记录
     * @param spendNumber
     * @param spendTip
     * @param spendImageRes
     * @param year
     * @param month
     * @param day
     */
    public void addDataToDB(String spendNumber, String spendTip, int spendImageRes, int year, int month, int day) {
        db.beginTransaction(); //开始事务
        // Values follow the table's column order: _id, name, number, author, resid, year, month,
        // day, issynced. NULL lets AUTOINCREMENT pick the id, the author is stored as an empty
        // string and the row starts unsynced.
        try {
            //使用占位符可有效防止sql注入问题
            db.execSQL("INSERT INTO paylist VALUES (NULL, ?, ?, ?, ?, ?, ?, ? , ?)", new Object[]{spendTip, spendNumber, "", spendImageRes, year, month, day, 0});
            db.setTransactionSuccessful(); //设置事务成功完成
        } finally {
            db.endTransaction(); //结束事务
        }
    }

    /**
     * add 新增一条记录
     * @param spendNumber
     * @param spendTip
     * @param spendAuthor
     * @param spendImageRes
     * @param year
     * @param month
     * @param day
     * @param synced
     */
    public void addDataToDB(String spendNumber, String spendTip, String spendAuthor, int spendImageRes, int year, int month, int day, int synced) {
        db.beginTransaction(); //开始事务
        // Under the schema made in SqlliteHelper, REPLACE with a NULL _id never collides with an
        // existing key, so this also appends a new row. Unlike the other overload, it keeps the
        // given author and sync flag.
        try {
            //使用占位符可有效防止sql注入问题
            db.execSQL("replace INTO paylist VALUES (NULL, ?, ?, ?, ?, ?, ?, ? , ?)", new Object[]{spendTip, spendNumber, spendAuthor, spendImageRes, year, month, day, synced});
            db.setTransactionSuccessful(); //设置事务成功完成
        } finally {
            db.endTransaction(); //结束事务
        }
    }

    /**
     * setPayListIdStartWith
     * @param maxid
     */
    public void setPayListIdStartWith(int maxid) {
        db.beginTransaction(); //开始事务
        try {
            // sqlite_sequence holds the last AUTOINCREMENT value, so the next insert gets maxid +
            // 1 unless a row already has a larger _id; for example, maxid 40 gives 41. The update
            // changes nothing if paylist has never held a row, because its sequence row does not
            // exist yet.
            db.execSQL("update sqlite_sequence set seq="+maxid+" where name='paylist';");
            db.setTransactionSuccessful(); //设置事务成功完成
        } finally {
            db.endTransaction(); //结束事务
        }
    }

    /**
     * delete 删除一条记录
     * @param id
     * @param spendNumber
     * @param spendTip
     * @param spendAuthor
     * @param spendImageRes
     * @param year
     * @param month
     * @param day
     * @param isSynced
     */
    public void deleteDataFromDB(int id, String spendNumber, String spendTip, String spendAuthor, int spendImageRes, int year, int month, int day, int isSynced) {
        Log.d("delete",id+"-"+spendTip+":isSynced="+isSynced);
        // Only a record already marked synced is queued in deletelist, with its queue flag set to
        // 0. The id parameter is used only here.
        if(isSynced==1){
            db.beginTransaction(); //开始事务
            try {
                //使用占位符可有效防止sql注入问题
                db.execSQL("INSERT INTO deletelist VALUES (?, 0)", new Object[]{id});
                db.setTransactionSuccessful(); //设置事务成功完成
            }catch (Exception e){
                // The exception is swallowed so the local delete below still runs if queuing
                // fails. The queue insert alone is rolled back, because setTransactionSuccessful
                // was not reached.
                e.printStackTrace();
            }finally {
                db.endTransaction(); //结束事务
            }
        }
        db.beginTransaction(); //开始事务
        // The row is found by matching every stored field, not by id. Integers are bound as
        // strings, and SQLite compares them as numbers because of the INTEGER column affinity.
        try {
            //使用占位符可有效防止sql注入问题
            Cursor c = db.rawQuery("select * from paylist where name=? and number=? and author=? and resid=? and year=? and month=? and day=?",new String[]{spendTip,spendNumber,spendAuthor,""+spendImageRes,""+year,""+month,""+day});
            String sid = "-1";
            // Only the first matching row is removed, so when two records are identical one stays.
            // With no match, sid stays "-1" and nothing is deleted, yet the transaction still
            // commits.
            if(c.moveToFirst()){
                sid = c.getString(c.getColumnIndex("_id"));
            }
            c.close();
            if(!sid.equals("-1")){
                db.execSQL("delete from paylist where _id=\""+sid+"\"");
            }
            db.setTransactionSuccessful(); //设置事务成功完成
        } finally {
            db.endTransaction(); //结束事务
        }
    }

    /**
     * query 查询所有记录,游标内存存放
     * @return
     */
    public List<MainSpendListBean> query() {
        List<MainSpendListBean> mainSpendListBeenList = new ArrayList<>();
        // All three list methods use the same mapping: the row's columns go into the nine-argument
        // bean constructor, where number is the amount and name is the tip.
        Cursor c = queryTheCursor();
        //游标从下标为-1的地方开始移，
        while (c.moveToNext()) {
            MainSpendListBean mb = new MainSpendListBean(c.getInt(c.getColumnIndex("_id")),c.getString(c.getColumnIndex("number")),c.getString(c.getColumnIndex("name")),c.getString(c.getColumnIndex("author")),c.getInt(c.getColumnIndex("resid")),c.getInt(c.getColumnIndex("year")),c.getInt(c.getColumnIndex("month")),c.getInt(c.getColumnIndex("day")),c.getInt(c.getColumnIndex("issynced")));
            mainSpendListBeenList.add(mb);
        }
        //关闭游标，防止内存泄露
        c.close();
        return mainSpendListBeenList;
    }

    /**
     * query 查询所有未同步的记录,游标内存存放
     * @return
     */
    public List<MainSpendListBean> queryNoSynced() {
        List<MainSpendListBean> mainSpendListBeenList = new ArrayList<>();
        // issynced=0 does not match rows whose flag is NULL, such as rows that existed before the
        // version 2 upgrade added the column.
        Cursor c = queryTheCursorNoSynced();
        //游标从下标为-1的地方开始移，
        while (c.moveToNext()) {
            MainSpendListBean mb = new MainSpendListBean(c.getInt(c.getColumnIndex("_id")),c.getString(c.getColumnIndex("number")),c.getString(c.getColumnIndex("name")),c.getString(c.getColumnIndex("author")),c.getInt(c.getColumnIndex("resid")),c.getInt(c.getColumnIndex("year")),c.getInt(c.getColumnIndex("month")),c.getInt(c.getColumnIndex("day")),c.getInt(c.getColumnIndex("issynced")));
            mainSpendListBeenList.add(mb);
        }
        //关闭游标，防止内存泄露
        c.close();
        return mainSpendListBeenList;
    }

    /**
     * query 查询今天的所有记录,游标内存存放
     * @return
     */
    public List<MainSpendListBean> queryNowDay() {
        List<MainSpendListBean> mainSpendListBeenList = new ArrayList<>();
        Cursor c = queryTheCursorNowDay();
        //游标从下标为-1的地方开始移，
        while (c.moveToNext()) {
            MainSpendListBean mb = new MainSpendListBean(c.getInt(c.getColumnIndex("_id")),c.getString(c.getColumnIndex("number")),c.getString(c.getColumnIndex("name")),c.getString(c.getColumnIndex("author")),c.getInt(c.getColumnIndex("resid")),c.getInt(c.getColumnIndex("year")),c.getInt(c.getColumnIndex("month")),c.getInt(c.getColumnIndex("day")),c.getInt(c.getColumnIndex("issynced")));
            mainSpendListBeenList.add(mb);
        }
        //关闭游标，防止内存泄露
        c.close();
        return mainSpendListBeenList;
    }

    /**
     * queryTheCursor
     * @return
     */
    public Cursor queryTheCursor() {
        return db.rawQuery("SELECT * FROM paylist", null);
    }

    /**
     * queryTheCursor
     * @return
     */
    public Cursor queryTheCursorNoSynced() {
        return db.rawQuery("SELECT * FROM paylist where issynced=0", null);
    }

    public Cursor queryTheCursorNowDay() {
        Calendar mycalendar = Calendar.getInstance();
        int now_year = mycalendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so this matches only rows whose month was stored the same
        // way, e.g. March as 2.
        int now_month = mycalendar.get(Calendar.MONTH);
        int now_day = mycalendar.get(Calendar.DAY_OF_MONTH);

        return db.rawQuery("SELECT * FROM paylist where year="+now_year+" and month="+now_month+" and day="+now_day, null);
    }

    public List<Map<String, Integer>> queryOnDeleteList() {
        List<Map<String, Integer>> deleteList = new ArrayList<>();
        Cursor c = queryTheCursorFromDeleteList();
        //游标从下标为-1的地方开始移，
        while (c.moveToNext()) {
            Map<String,Integer> map = new HashMap<>();
            // Each map has the single key "id" holding one queued deleteid. The queue's issynced
            // column is not read.
            map.put("id",c.getInt(c.getColumnIndex("deleteid")));
            deleteList.add(map);
        }
        //关闭游标，防止内存泄露
        c.close();
        return deleteList;
    }

    /**
     * delete 删除所有记录
     */
    public void deleteAllPayList() {
        db.beginTransaction(); //开始事务
        try {
            db.execSQL("delete from paylist");
            // Resetting the sequence to 0 makes the next insert get _id 1. Both statements commit
            // together or not at all.
            db.execSQL("update sqlite_sequence set seq=0 where name='paylist';");
            db.setTransactionSuccessful(); //设置事务成功完成
        } finally {
            db.endTransaction(); //结束事务
        }
    }

    /**
     * delete 清空删除列表
     */
    public void deleteDeleteList() {
        db.beginTransaction(); //开始事务
        try {
            // Every queued id is removed, whatever its issynced value.
            db.execSQL("DELETE FROM deletelist");
            db.setTransactionSuccessful(); //设置事务成功完成
        } finally {
            db.endTransaction(); //结束事务
        }
    }

    /**
     * queryTheCursor
     * @return
     */
    public Cursor queryTheCursorFromDeleteList() {
        return db.rawQuery("SELECT * FROM deletelist", null);
    }

    /**
     * upgrade 更新指定id的记录
     * @param id
     */
    public void setNoSynced(int id) {
        db.beginTransaction(); //开始事务
        try {
            // The row becomes visible to queryNoSynced again. An id with no matching row changes
            // nothing.
            db.execSQL("UPDATE paylist SET issynced = 0 WHERE _id = ?", new Object[]{id});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction(); //结束事务
        }
    }
    
    /**
     * upgrade 更新指定id的记录
     * @param id
     */
    public void setSynced(int id) {
        db.beginTransaction(); //开始事务
        try {
            // After this, a bean read back from the row has isSynced 1, and deleteDataFromDB uses
            // that value to decide whether to queue the id.
            db.execSQL("UPDATE paylist SET issynced = 1 WHERE _id = ?", new Object[]{id});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction(); //结束事务
        }
    }


    /**
     * closeDB 关闭数据库
     */
    public void closeDB() {
        //释放数据库资源
        db.close();
    }
}
