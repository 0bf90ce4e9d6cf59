/*
 * Stores ledger entry rows of account_tong_ji_table, converting between HpJgsZdTjEntity and its
 * nine columns. getList maps query results to entities. add, update and deleteData write through
 * values, which leaves out _id.
 */
package com.example.module_hp_ji_gong_shi.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.module_hp_ji_gong_shi.entity.HpJgsZdTjEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes ledger entries in account_tong_ji_table.
 */
public class HpJgsZdTjDao {

    private final HpJgsDbHelper helper;

    public HpJgsZdTjDao(Context context) {
        helper = new HpJgsDbHelper(context);
    }

    /**
     * The sql must select zbId, type, year, month, day, textVal2, intVal1, textVal1 and _id, or
     * getColumnIndexOrThrow throws. selectionArgs fill its ? placeholders in order. An empty
     * result gives an empty list.
     */
    public List<HpJgsZdTjEntity> getList(String sql, String[] selectionArgs) {
        List<HpJgsZdTjEntity> list = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        try (Cursor c = db.rawQuery(sql, selectionArgs)) {
            while (c.moveToNext()) {
                // intVal1 is declared real and read with getDouble, so amounts keep their
                // fractional part despite the name.
                HpJgsZdTjEntity e = new HpJgsZdTjEntity(
                        c.getInt(c.getColumnIndexOrThrow("zbId")),
                        c.getInt(c.getColumnIndexOrThrow("type")),
                        c.getInt(c.getColumnIndexOrThrow("year")),
                        c.getInt(c.getColumnIndexOrThrow("month")),
                        c.getInt(c.getColumnIndexOrThrow("day")),
                        c.getString(c.getColumnIndexOrThrow("textVal2")),
                        c.getDouble(c.getColumnIndexOrThrow("intVal1")),
                        c.getString(c.getColumnIndexOrThrow("textVal1")));
                // Set after construction because the constructor takes no id.
                e.setId(c.getInt(c.getColumnIndexOrThrow("_id")));
                list.add(e);
            }
        }
        return list;
    }

    /**
     * Returns the new row's _id, or -1 when the insert failed.
     */
    public int add(HpJgsZdTjEntity e) {
        return (int) helper.getWritableDatabase().insert(HpJgsDbHelper.TABLE_TONG_JI, null, values(e));
    }

    public boolean update(String whereClause, String[] whereArgs, HpJgsZdTjEntity e) {
        // Returns true only if the where clause matched at least one row.
        return helper.getWritableDatabase().update(HpJgsDbHelper.TABLE_TONG_JI, values(e), whereClause, whereArgs) > 0;
    }

    public boolean deleteData(int id) {
        // Deletes by primary key and returns false when the id is absent.
        return helper.getWritableDatabase().delete(HpJgsDbHelper.TABLE_TONG_JI, "_id = ?", new String[]{String.valueOf(id)}) > 0;
    }

    private static ContentValues values(HpJgsZdTjEntity e) {
        ContentValues v = new ContentValues();
        v.put("zbId", e.getZbId());
        v.put("type", e.getType());
        v.put("year", e.getYear());
        v.put("month", e.getMonth());
        v.put("day", e.getDay());
        v.put("textVal2", e.getTextVal2());
        v.put("intVal1", e.getIntVal1());
        v.put("textVal1", e.getTextVal1());
        return v;
    }
}
