/*
 * SQLite access to payment records in table paylist and to queued deletion ids in table
 * deletelist, through one writable database opened by a singleton. Each write runs in its own
 * transaction, which commits only if its statement finishes without throwing. Read methods turn
 * cursors into OrderItem lists or id maps. Deleting a record that was already synced first queues
 * its id in deletelist; getDeletedIds and clearDeleteList read and empty that queue. close() drops
 * the singleton, so the next getInstance() opens the database again.
 */
package com.kongzue.paywhere.billparse;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.kongzue.paywhere.adapter.model.OrderItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayListDao {
    private PayDbHelper dbHelper;
    /**
     * Opened once in the constructor and shared by every method until close().
     */
    private SQLiteDatabase database;     //数据库，可以crud (create/retrieve/modify/delete)

    // 单例模式
    private static PayListDao instance=null;
    /**
     * Only the context from the first call reaches the constructor; contexts passed in later calls
     * are ignored until close() clears the instance.
     */
    public static PayListDao getInstance(Context context) {
        if (instance == null) {
            synchronized (PayListDao.class) {
                if (instance == null) {
                    instance = new PayListDao(context);
                }
            }
        }
        return instance;
    }

    // 构造函数
    private PayListDao(Context context) {
        dbHelper = new PayDbHelper(context);
        database = dbHelper.getWritableDatabase();
    }

    // 获取全部支付记录，返回list列表
    public List<OrderItem> getAllPayments() {
        List<OrderItem> payments = new ArrayList<OrderItem>();
        Cursor cursor  = queryAllCursor();
        while (cursor.moveToNext()) {
            // Columns are looked up by name, so the order of arguments to OrderItem is independent
            // of the table's column order.
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            String number = cursor.getString(cursor.getColumnIndex("number"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String author = cursor.getString(cursor.getColumnIndex("author"));
            int resId = cursor.getInt(cursor.getColumnIndex("resid"));
            int year = cursor.getInt(cursor.getColumnIndex("year"));
            int month = cursor.getInt(cursor.getColumnIndex("month"));
            int day = cursor.getInt(cursor.getColumnIndex("day"));
            int isSynced = cursor.getInt(cursor.getColumnIndex("issynced"));
            OrderItem payment = new OrderItem(id, number, name,author,resId,year,month,day,isSynced);
            payments.add(payment);
        }
        cursor.close();
        return payments;
    }

    // 设置数据库起始ID
    public void setSequence(int startPos){
        //开始写事务
        database.beginTransaction();
        try {
            // Writes the AUTOINCREMENT counter kept in sqlite_sequence, so an insert with a NULL
            // id then gets startPos + 1; for example, 100 makes the next id 101. If no sequence
            // row exists for paylist yet, nothing changes.
            database.execSQL("update sqlite_sequence set seq="+startPos+" where name='paylist';");
            //设置事务标志为成功，当结束事务时就会提交事务
            database.setTransactionSuccessful();
        }finally {
            //结束事务
            database.endTransaction();
        }
    }

    // 替换单个支付记录
    public void replacePayment(int id,String number,String name,String author,int resId,int year,int month,int day,int isSynced){
        //开始写事务
        database.beginTransaction();
        try {
            // Values bind by column position, with name before number, which is the reverse of the
            // parameter order, the same as in insertPayment. REPLACE removes any row that has the
            // same key and inserts this one, so an existing id is overwritten.
            database.execSQL("replace INTO paylist VALUES (?, ?, ?, ?, ?, ?, ?, ? , ?)", new Object[]{id,name,number,author,resId,year,month,day,isSynced});
            //设置事务标志为成功，当结束事务时就会提交事务
            database.setTransactionSuccessful();
        }finally {
            //结束事务
            database.endTransaction();
        }
    }

    // 新增单个支付记录
    public void insertPayment(String number,String name,String author,int resId,int year,int month,int day){
        //开始写事务
        database.beginTransaction();
        try {
            // NULL in the id slot lets SQLite assign the next id, and the trailing 0 marks the new
            // row as not yet synced.
            database.execSQL("INSERT INTO paylist VALUES (NULL, ?, ?, ?, ?, ?, ?, ? , ?)", new Object[]{name,number,author,resId,year,month,day,0});
            //设置事务标志为成功，当结束事务时就会提交事务
            database.setTransactionSuccessful();
        }finally {
            //结束事务
            database.endTransaction();
        }
    }

    // 返回今日的支付记录
    public List<OrderItem> getTodayPayments() {
        List<OrderItem> list_paylist = new ArrayList<>();
        // Reads only the rows whose stored year, month and day equal the current date, as computed
        // by queryTodayCursor.
        Cursor cursor  = queryTodayCursor();
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            String number = cursor.getString(cursor.getColumnIndex("number"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String author = cursor.getString(cursor.getColumnIndex("author"));
            int resId = cursor.getInt(cursor.getColumnIndex("resid"));
            int year = cursor.getInt(cursor.getColumnIndex("year"));
            int month = cursor.getInt(cursor.getColumnIndex("month"));
            int day = cursor.getInt(cursor.getColumnIndex("day"));
            int isSynced = cursor.getInt(cursor.getColumnIndex("issynced"));
            OrderItem payment = new OrderItem(id, number, name,author,resId,year,month,day,isSynced);
            list_paylist.add(payment);
        }
        cursor.close();
        return list_paylist;
    }

    // 标记同步ID
    public void markSynced(int id){
        //开始写事务
        database.beginTransaction();
        try {
            // An id with no matching row changes nothing and raises no error.
            database.execSQL("UPDATE paylist SET issynced = 1 WHERE _id = ?", new Object[]{id});
            //设置事务标志为成功，当结束事务时就会提交事务
            database.setTransactionSuccessful();
        }finally {
            //结束事务
            database.endTransaction();
        }
    }

    // 删除支付记录
    public void deletePayment(int id,String number,String name,String author,int resId,int year,int month,int day,int isSynced) {
        // Only rows already synced (isSynced == 1) are queued in deletelist, with 0 in the second
        // column. If that insert throws, its transaction rolls back, the error is printed, and the
        // row is still deleted below.
        Log.d("delete",id+"-"+name+":isSynced="+isSynced);
//        先更新删除表
        if(isSynced == 1) {
            //开始写事务
            database.beginTransaction();
            try {
                database.execSQL("INSERT INTO deletelist VALUES (?, 0)", new Object[]{id});
                //设置事务标志为成功，当结束事务时就会提交事务
                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                //结束事务
                database.endTransaction();
            }
        }
        //开始写事务
        database.beginTransaction();
        try {
            // 按条件查找支付类型id
            Cursor cursor = database.rawQuery("select * from paylist where name=? and number=? and author=? and resid=? and year=? and month=? and day=?",
                    new String[]{name,number,author,resId+"",year+"",month+"",day+""});
            String delete_id = "-1";
            // Runs at most once: moveToFirst either finds a row and the loop breaks, or returns
            // false on an empty result, which leaves delete_id at "-1" and skips the delete.
            while (cursor.moveToFirst()) {
                delete_id = cursor.getString(cursor.getColumnIndex("_id"));
                break;
            }
            cursor.close();
            // 删除
            if(!delete_id.equals("-1")){
                database.execSQL("delete from paylist where _id=\"" + delete_id + "\"");
            }
            //设置事务标志为成功，当结束事务时就会提交事务
            database.setTransactionSuccessful();
        } finally {
            //结束事务
            database.endTransaction();
        }
    }

    // 返回当前天的全部支付记录
    public Cursor queryTodayCursor() {
        // Calendar.MONTH counts from zero, so the 5th of March queries month=2 and day=5, and only
        // matches rows whose month was stored in the same zero-based form.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        return database.rawQuery("SELECT * FROM paylist where year="+year+" and month="+month+" and day="+day, null);
    }

    // 返回所有记录的Cursor
    public Cursor queryAllCursor() {
        return database.rawQuery("SELECT * FROM paylist", null);
    }

    // 获取全部被删除记录
    public List<Map<String,Integer>> getDeletedIds(){
        // Each deleted id goes into its own single-entry map under the key "id"; an empty
        // deletelist gives an empty list.
        List<Map<String,Integer>> deleteList = new ArrayList<>();
        Cursor cursor  = queryDeleteListCursor();
        while (cursor.moveToNext()) {
            Map<String,Integer> delete_id = new HashMap<>();
            int id = cursor.getInt(cursor.getColumnIndex("deleteid"));
            delete_id.put("id",id);
            deleteList.add(delete_id);
        }
        cursor.close();
        return deleteList;
    }

    // 清空支付列表
    public void clearPayments(){
        //开始写事务
        database.beginTransaction();
        try {
            database.execSQL("delete from paylist");
            // Resetting the sequence after removing every row makes the next inserted record
            // receive id 1 again.
            database.execSQL("update sqlite_sequence set seq=0 where name='paylist';");
            //设置事务标志为成功，当结束事务时就会提交事务
            database.setTransactionSuccessful();
        } finally {
            //结束事务
            database.endTransaction();
        }
    }

    // 清空删除记录
    public void clearDeleteList() {
        //开始写事务
        database.beginTransaction();
        try {
            database.execSQL("DELETE FROM deletelist");
            //设置事务标志为成功，当结束事务时就会提交事务
            database.setTransactionSuccessful();
        } finally {
            //结束事务
            database.endTransaction();
        }
    }

    // 返回全部删除记录Cursor
    public Cursor queryDeleteListCursor(){
        return database.rawQuery("SELECT * FROM deletelist", null);
    }

    // 关闭支付数据库
    public void close() {
        // Clearing instance makes the next getInstance() build a new DAO with a newly opened
        // database; any reference to this object held elsewhere still points at the closed one.
        database.close();
        instance = null;
    }
}
