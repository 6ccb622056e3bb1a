/*
 * Keeps a local SQLite store with one table whose rows hold a name, a mob string, two county
 * strings and two integer counters, coin and impression. The constructor fixes the file name and
 * schema version 1; onCreate builds the table, and onUpgrade drops and rebuilds it, so any version
 * change loses all rows. insert_scratch adds a row. insert_coin and insert_impression overwrite
 * one counter on the rows matched by mob. get_scratch reads every row back as DbColumname objects,
 * highest id first.
 */
package com.norvivel.win.home;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DB extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "scratch.db";
    /**
     * These constants feed both the CREATE statement and every query, so renaming one changes only
     * newly created tables until onUpgrade rebuilds an old one.
     */
    public static final String scratch_table = "scratchtable";
    public static final String id = "id";
    public static final String name = "name";
    public static final String mob = "mob";
    public static final String county_name = "county_name";
    public static final String county_number = "county_number";
    public static final String coin = "coin";
    public static final String impression = "impression";

    public DB(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // The column order here (id, name, mob, county_name, county_number, coin, impression) is
        // what get_scratch reads by position 0 to 6, so it must not change.
        String createTable = "create table " + scratch_table + " (" + id + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" + "," + name + " TEXT" + "," + mob + " TEXT" + "," + county_name + " TEXT" + "," + county_number + " TEXT" + "," + coin + " INTEGER" + "," + impression + " INTEGER" + ")";
        database.execSQL(createTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Runs for any old/new version pair and discards every stored row before onCreate
        // recreates the empty table.
        database.execSQL("DROP TABLE IF EXISTS " + scratch_table);
        onCreate(database);
    }

    /**
     * The id is assigned by AUTOINCREMENT. A null Integer for coins or impressions is stored as
     * SQL NULL.
     */
    public void insert_scratch(String userName, String userMob, String countyName, String countyNumber, Integer coins, Integer impressions) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(name, userName);
        contentValues.put(mob, userMob);
        contentValues.put(county_name, countyName);
        contentValues.put(county_number, countyNumber);
        contentValues.put(coin, coins);
        contentValues.put(impression, impressions);
        writableDatabase.insert(scratch_table, null, contentValues);
    }

    /**
     * Sets coin on every row whose mob equals userMob. mob is not unique, so zero, one or many rows
     * may change.
     */
    public void insert_coin(String userMob, int coins) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // The int is written straight into the SQL text, while the mob string is passed as a bound
        // argument.
        writableDatabase.execSQL("UPDATE " + scratch_table + " SET " + coin + " = " + coins + " WHERE " + mob + " = ?", new Object[]{userMob});
    }

    /**
     * Works like insert_coin but for the impression column, and changes every row whose mob
     * matches.
     */
    public void insert_impression(String userMob, int impressions) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.execSQL("UPDATE " + scratch_table + " SET " + impression + " = " + impressions + " WHERE " + mob + " = ?", new Object[]{userMob});
    }

    public ArrayList<DbColumname> get_scratch() {
        Cursor cursor = null;

        try {
            ArrayList<DbColumname> rows = new ArrayList<>();
            cursor = getWritableDatabase().rawQuery("select * from " + scratch_table + " ORDER BY " + id + " DESC", null);
            while (cursor.moveToNext()) {
                // The positional getters depend on select * returning the columns in CREATE order.
                // For example, index 5 is coin and index 6 is impression.
                rows.add(new DbColumname(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getInt(5), cursor.getInt(6)));
            }
            return rows;
        } finally {
            // Runs after rows is built, so the cursor is closed on both a normal return and an
            // exception thrown while reading.
            cursor.close();
        }
    }

}
