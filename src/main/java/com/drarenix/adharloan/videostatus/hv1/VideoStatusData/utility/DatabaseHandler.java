/*
 * SQLite helper for a single Favorite_Video table keyed by video id, storing title, thumbnail and
 * URL. Add_To_Fav_Video writes a row, isFavourite checks whether one exists, and deleteFav removes
 * rows from whatever table and column it is given.
 */
package com.drarenix.adharloan.videostatus.hv1.VideoStatusData.utility;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.drarenix.adharloan.videostatus.hv1.VideoStatusData.model.video_list.ModelVideo;

public class DatabaseHandler extends SQLiteOpenHelper {

    public DatabaseHandler(Context context) {
        // The version is 1; raising it runs onUpgrade on existing installs.
        super(context, "VideoStatus.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Favorite_Video (video_id INTEGER PRIMARY KEY, title TEXT, thumbnail TEXT, video_url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so all saved favourites are lost on upgrade.
        db.execSQL("DROP TABLE IF EXISTS Favorite_Video");
        onCreate(db);
    }

    public void Add_To_Fav_Video(ModelVideo video) {
        ContentValues values = new ContentValues();
        values.put("video_id", video.getId());
        values.put("title", video.getTitle());
        values.put("thumbnail", video.getThumbnail());
        values.put("video_url", video.getVideoUrl());
        // CONFLICT_REPLACE makes re-adding an existing id overwrite its row instead of failing.
        getWritableDatabase().insertWithOnConflict("Favorite_Video", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteFav(String id, String table, String column) {
        // Deletes every row whose column equals id; for favourites call it with Favorite_Video and
        // video_id and the id as text.
        getWritableDatabase().delete(table, column + "=?", new String[]{id});
    }

    public boolean isFavourite(int videoId) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT video_id FROM Favorite_Video WHERE video_id=?", new String[]{String.valueOf(videoId)});
        // The primary key allows at most one match, so the count is 0 or 1.
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }
}
