/*
 * Stores account book rows of account_book_table, converting between HpJgsZbType1Entity and the
 * table columns. getList runs SQL supplied by the caller and reads each row back into an entity.
 * add, update and deleteData write through the shared values mapping. Each instance opens its own
 * HpJgsDbHelper.
 */
package com.example.module_hp_ji_gong_shi.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.module_hp_ji_gong_shi.entity.HpJgsZbType1Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes account books in account_book_table.
 */
public class HpJgsZbType1Dao {

    private final HpJgsDbHelper helper;

    public HpJgsZbType1Dao(Context context) {
        helper = new HpJgsDbHelper(context);
    }

    /**
     * The query must return every column read below, including _id, or getColumnIndexOrThrow
     * throws IllegalArgumentException. When no rows match, the result is an empty list, never
     * null.
     */
    public List<HpJgsZbType1Entity> getList(String sql, String[] selectionArgs) {
        List<HpJgsZbType1Entity> list = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // try-with-resources closes the cursor even if a column lookup throws partway through a
        // row.
        try (Cursor c = db.rawQuery(sql, selectionArgs)) {
            while (c.moveToNext()) {
                HpJgsZbType1Entity e = new HpJgsZbType1Entity(
                        c.getInt(c.getColumnIndexOrThrow("type")),
                        c.getString(c.getColumnIndexOrThrow("name")),
                        c.getDouble(c.getColumnIndexOrThrow("yueWage")),
                        c.getDouble(c.getColumnIndexOrThrow("shiWage")),
                        c.getDouble(c.getColumnIndexOrThrow("typeNum1")),
                        c.getDouble(c.getColumnIndexOrThrow("typeNum2")),
                        c.getDouble(c.getColumnIndexOrThrow("typeNum3")),
                        c.getDouble(c.getColumnIndexOrThrow("typeVal1")),
                        c.getDouble(c.getColumnIndexOrThrow("typeVal2")),
                        c.getDouble(c.getColumnIndexOrThrow("typeVal3")),
                        c.getString(c.getColumnIndexOrThrow("textVal1")),
                        c.getString(c.getColumnIndexOrThrow("textVal2")));
                // _id is not a constructor argument, so it is set afterwards, which gives entities
                // from getList the id that deleteData takes.
                e.setId(c.getInt(c.getColumnIndexOrThrow("_id")));
                list.add(e);
            }
        }
        return list;
    }

    /**
     * Returns the new row's _id, or -1 when the insert failed.
     */
    public int add(HpJgsZbType1Entity e) {
        return (int) helper.getWritableDatabase().insert(HpJgsDbHelper.TABLE_BOOK, null, values(e));
    }

    public boolean update(String whereClause, String[] whereArgs, HpJgsZbType1Entity e) {
        // Returns true when at least one row changed. A null whereClause updates every row in the
        // table.
        return helper.getWritableDatabase().update(HpJgsDbHelper.TABLE_BOOK, values(e), whereClause, whereArgs) > 0;
    }

    public boolean deleteData(int id) {
        // Returns false when no row has that _id.
        return helper.getWritableDatabase().delete(HpJgsDbHelper.TABLE_BOOK, "_id = ?", new String[]{String.valueOf(id)}) > 0;
    }

    /**
     * _id is left out, so an insert gets an autoincrement key and an update never changes a row's
     * key.
     */
    private static ContentValues values(HpJgsZbType1Entity e) {
        ContentValues v = new ContentValues();
        v.put("type", e.getType());
        v.put("name", e.getName());
        v.put("yueWage", e.getYueWage());
        v.put("shiWage", e.getShiWage());
        v.put("typeNum1", e.getTypeNum1());
        v.put("typeNum2", e.getTypeNum2());
        v.put("typeNum3", e.getTypeNum3());
        v.put("typeVal1", e.getTypeVal1());
        v.put("typeVal2", e.getTypeVal2());
        v.put("typeVal3", e.getTypeVal3());
        v.put("textVal1", e.getTextVal1());
        v.put("textVal2", e.getTextVal2());
        return v;
    }
}
