/*
 * Opens the SQLite database pay.db at schema version 2, which holds a payment list and a list of
 * deleted ids, each row carrying a sync flag.
 */
package com.kongzue.paywhere.billparse;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PayDbHelper extends SQLiteOpenHelper {
    public PayDbHelper(Context context) {
        // Raising this version makes SQLiteOpenHelper call onUpgrade on existing databases.
        super(context, "pay.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS paylist (_id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR, number VARCHAR, author VARCHAR, resid INTEGER, year INTEGER, month INTEGER, day INTEGER, issynced INTEGER)");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS deletelist (deleteid INTEGER, issynced INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Only the step from 1 to 2 is handled; it adds the sync column and the deletelist table
        // so that old databases match what onCreate builds.
        if(newVersion == 2 && oldVersion == 1){
            sqLiteDatabase.execSQL("ALTER TABLE paylist ADD issynced INTEGER");
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS deletelist (deleteid INTEGER, issynced INTEGER)");
        }
    }
}
