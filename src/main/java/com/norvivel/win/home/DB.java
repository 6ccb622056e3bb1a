package com.norvivel.win.home;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Single-table SQLite store of scratch rows, one row per insert, keyed by an autoincrement id.
 */
public class DB extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "scratch.db";
    public static final String scratch_table = "scratchtable";
    public static final String id = "id";
    public static final String name = "name";
    public static final String mob = "mob";
    public static final String county_name = "county_name";
    public static final String county_number = "county_number";
    public static final String coin = "coin";
    public static final String impression = "impression";

    public DB(Context context) {
        // Schema version 1. Raising it runs onUpgrade, which drops the table along with every
        // stored row.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // get_scratch reads columns by position 0 to 6 in this order, so keep both in step.
        String access_key = "create table " + scratch_table + " (" + id + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" + "," + name + " TEXT" + "," + mob + " TEXT" + "," + county_name + " TEXT" + "," + county_number + " TEXT" + "," + coin + " INTEGER" + "," + impression + " INTEGER" + ")";
        database.execSQL(access_key);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int i, int i2) {
        database.execSQL("DROP TABLE IF EXISTS " + scratch_table);
        onCreate(database);
    }

    public void insert_scratch(String str, String str2, String str3, String str4, Integer num, Integer num2) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(name, str);
        contentValues.put(mob, str2);
        contentValues.put(county_name, str3);
        contentValues.put(county_number, str4);
        contentValues.put(coin, num);
        contentValues.put(impression, num2);
        writableDatabase.insert(scratch_table, null, contentValues);
    }

    /**
     * Sets coin on every row whose mob equals str. mob is not unique, so zero, one or many rows
     * may change.
     */
    public void insert_coin(String str, int i) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(coin, i);
        writableDatabase.execSQL("UPDATE " + scratch_table + " SET " + coin + " = " + i + " WHERE " + mob + " = ?", new Object[]{str});
    }

    /**
     * Same matching as insert_coin, but for the impression column.
     */
    public void insert_impression(String str, int i) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(impression, i);
        writableDatabase.execSQL("UPDATE " + scratch_table + " SET " + impression + " = " + i + " WHERE " + mob + " = ?", new Object[]{str});
    }

    /**
     * Returns all rows newest first (highest id first). An empty table gives an empty list.
     */
    public ArrayList<DbColumname> get_scratch() {
        Cursor rawQuery = null;

        try {
            ArrayList<DbColumname> arrayList2 = new ArrayList<>();
            rawQuery = getWritableDatabase().rawQuery("select * from " + scratch_table + " ORDER BY " + id + " DESC", null);
            while (rawQuery.moveToNext()) {
                int i = rawQuery.getInt(0);
                String string = rawQuery.getString(1);
                String string2 = rawQuery.getString(2);
                String string3 = rawQuery.getString(3);
                String string4 = rawQuery.getString(4);
                int i2 = rawQuery.getInt(5);
                int i3 = rawQuery.getInt(6);
                arrayList2.add(new DbColumname(i, string, string2, string3, string4, i2, i3));
            }
            return arrayList2;
        } finally {
            rawQuery.close();
        }
    }

}
