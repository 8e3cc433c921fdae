/*
 * Stores favourite videos in the SQLite table FavVideoTable, one row per video_id, and reads them
 * back through VideoItem.fromFields, whose keys are these column names.
 */
package util

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.model.VideoItem

/** The favourites table, with the columns that VideoItemClickHandler writes. */
class FavoritesStore(context: Context) : SQLiteOpenHelper(context, "favorites.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE FavVideoTable (video_id TEXT PRIMARY KEY, video_category TEXT, video_subcategory TEXT, " +
                "video_title TEXT, videoFileName TEXT, videoImage TEXT, videoView TEXT, videoDownload TEXT, " +
                "video_cat_id TEXT, video_subCat_id TEXT)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    fun getFavorites(): ArrayList<VideoItem> {
        val favorites = ArrayList<VideoItem>()
        // All columns, in table order; use closes the cursor even when a row throws.
        readableDatabase.query("FavVideoTable", null, null, null, null, null, null).use { cursor ->
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws for a name not in the table, so fromFields' keys
                // must match this schema.
                favorites.add(VideoItem.fromFields { cursor.getString(cursor.getColumnIndexOrThrow(it)) })
            }
        }
        return favorites
    }
}
