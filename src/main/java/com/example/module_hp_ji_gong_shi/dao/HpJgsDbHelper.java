/*
 * Creates and opens the SQLite file hp_ji_gong_shi.db at schema version 1, defining the two tables
 * the DAOs read and write.
 */
package com.example.module_hp_ji_gong_shi.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The ledger's database: account_book_table holds the account books and account_tong_ji_table
 * the entries booked against them; both are keyed by _id.
 */
public class HpJgsDbHelper extends SQLiteOpenHelper {

    public static final String TABLE_BOOK = "account_book_table";
    public static final String TABLE_TONG_JI = "account_tong_ji_table";

    public HpJgsDbHelper(Context context) {
        // Keeps the application context rather than the caller's, so a helper created from an
        // activity does not hold on to that activity.
        super(context.getApplicationContext(), "hp_ji_gong_shi.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not yet exist. Column names here must match the
        // strings the DAOs pass to getColumnIndexOrThrow and ContentValues.
        db.execSQL("create table " + TABLE_BOOK + " (_id integer primary key autoincrement, type integer, name text,"
                + " yueWage real, shiWage real, typeNum1 real, typeNum2 real, typeNum3 real,"
                + " typeVal1 real, typeVal2 real, typeVal3 real, textVal1 text, textVal2 text)");
        db.execSQL("create table " + TABLE_TONG_JI + " (_id integer primary key autoincrement, zbId integer, type integer,"
                + " year integer, month integer, day integer, textVal2 text, intVal1 real, textVal1 text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
