/*
 * Stores unsent records in one SQLite table, each row a JSON text with its insert time. select
 * expires old rows and reads the rest oldest first; delete removes the oldest rows after an
 * upload. The methods are synchronized, so the SDK's worker threads use the database one at a
 * time.
 */
package com.calvatro.recordsdk.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records that could not be sent yet, oldest first, waiting for the next upload.
 */
public class SqlLiteDataBase extends SQLiteOpenHelper {

    public SqlLiteDataBase(Context context) {
        super(context, "recordsdk.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE record (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void insert(String data) {
        ContentValues values = new ContentValues();
        values.put("data", data);
        values.put("time", System.currentTimeMillis());
        getWritableDatabase().insert("record", null, values);
    }

    /** Up to count records as a JSON array ("" when none); records older than failHours are dropped first. */
    public synchronized String select(int count, int failHours) {
        SQLiteDatabase db = getWritableDatabase();
        // Expiry by age: failHours 24 drops rows older than now minus 86,400,000 ms. The long
        // literal keeps the product from overflowing int.
        db.delete("record", "time < ?", new String[]{String.valueOf(System.currentTimeMillis() - failHours * 3600000L)});
        JSONArray records = new JSONArray();
        try (Cursor cursor = db.query("record", new String[]{"data"}, null, null, null, null, "_id", String.valueOf(count))) {
            while (cursor.moveToNext()) {
                // A row that is not valid JSON ends the read; rows read before it are still
                // returned.
                records.put(new JSONObject(cursor.getString(0)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return records.length() == 0 ? "" : records.toString();
    }

    /** Drops the count oldest records (they were uploaded). */
    public synchronized void delete(int count) {
        // Uses the same _id order as select, so deleting the count that select returned removes
        // that batch.
        getWritableDatabase().execSQL("DELETE FROM record WHERE _id IN (SELECT _id FROM record ORDER BY _id LIMIT ?)", new Object[]{count});
    }
}
