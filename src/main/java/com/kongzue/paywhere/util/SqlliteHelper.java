/*
 * Creates and versions the pay.db SQLite file used by DatabaseManager. A fresh install gets both
 * the paylist and deletelist tables. A version 1 database upgraded to version 2 gets the issynced
 * column and the deletelist table, and any other pair of versions runs no upgrade steps.
 */
package com.kongzue.paywhere.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqlliteHelper extends SQLiteOpenHelper{

    //数据库版本
    private static final int DATABASE_VERSION = 2;
    //数据库文件的名称
    private static final String DATABASE_NAME = "pay.db";
    //上下文对象
    private Context context;
    //定义变量接收db
    private SQLiteDatabase db;

    public SqlliteHelper(Context context) {
        //参数2，是 用户查询指定时的 name 这里使用全局的 database_name
        //参数4，是 数据库的版本
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * onCreate  函数在连接数据库之后，如果没有创建当前数据库,
     *           会回调 onCreate函数创建数据库
     * @param sqLiteDatabase
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // AUTOINCREMENT on _id gives paylist a row in sqlite_sequence, which DatabaseManager sets
        // and resets.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS paylist (_id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR, number VARCHAR, author VARCHAR, resid INTEGER, year INTEGER, month INTEGER, day INTEGER, issynced INTEGER)");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS deletelist (deleteid INTEGER, issynced INTEGER)");
    }

    /**
     * onUpgrade  函数，当数据的的版本修改之后，会回调该函数，进行数据库的修复
     * @param sqLiteDatabase
     * @param oldVersion
     * @param newVersion
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Existing rows get NULL in the new issynced column, because the ALTER gives it no
        // default.
        if (newVersion == 2 && oldVersion == 1) {
            //添加同步状态字段
            sqLiteDatabase.execSQL("ALTER TABLE paylist ADD issynced INTEGER");
            //创建删除记录表
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS deletelist (deleteid INTEGER, issynced INTEGER)");
        }
    }

}
