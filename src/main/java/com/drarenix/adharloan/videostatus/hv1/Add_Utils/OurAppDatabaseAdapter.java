/*
 * Wraps a single-table SQLite store that maps package names to amounts. Each of the four public
 * methods opens the database through DbHelper and closes the helper in a finally block, so no
 * connection stays open between calls.
 */
package com.drarenix.adharloan.videostatus.hv1.Add_Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// Apps sent to the store for install credit: one row per package, its app id is the point amount.
public class OurAppDatabaseAdapter {

    private static final String TABLE = "download_master";
    private final DbHelper helper;

    public OurAppDatabaseAdapter(Context context) {
        helper = new DbHelper(context);
    }

    public long insertDownloadMaster(String appId, String packageName) {
        ContentValues values = new ContentValues();
        values.put("app_id", appId);
        values.put("package_name", packageName);
        try {
            // package_name is UNIQUE, so CONFLICT_REPLACE replaces an existing row, e.g. inserting
            // a package with 50 after the same package with 20 leaves one row holding 50; returns
            // the new row id, or -1 on error.
            return helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } finally {
            helper.close();
        }
    }

    public int getDownloadMasterSize() {
        try {
            // Counts rows in SQL without loading them, then casts the long count to int.
            return (int) DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), TABLE);
        } finally {
            helper.close();
        }
    }

    public int deleteDownloadMaster(String packageName) {
        try {
            // Returns the number of rows removed, which is 0 when the package was never recorded.
            return helper.getWritableDatabase().delete(TABLE, "package_name = ?", new String[]{packageName});
        } finally {
            helper.close();
        }
    }

    public String getAppIdFromPackageName(String packageName) {
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT app_id FROM " + TABLE + " WHERE package_name = ?", new String[]{packageName});
        try {
            // Returns an empty string, not null, when the package has no row, so callers can test
            // isEmpty.
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        } finally {
            cursor.close();
            helper.close();
        }
    }

    static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            // Database version 1; a higher number passed here is what makes SQLiteOpenHelper call
            // onUpgrade.
            super(context, "OurAppDatabase", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, app_id TEXT, package_name TEXT UNIQUE)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
