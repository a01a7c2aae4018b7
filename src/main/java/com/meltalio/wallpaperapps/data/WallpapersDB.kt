/*
 * Declares the single-table Room database and keeps one lazily built instance per process. The
 * first getDatabase call builds it with a callback that inserts one row per line of the seed CSV,
 * and only when the database file is created, so later opens skip the seeding. clearAllTables
 * empties the table in a transaction, then checkpoints the write-ahead log and compacts the file.
 */
package com.meltalio.wallpaperapps.data

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The app's Room database. Room.databaseBuilder finds WallpapersDB_Impl by its name; that class
 * creates the table and builds the DAO.
 */
@Database(entities = [Wallpaper::class], version = 2, exportSchema = false)
abstract class WallpapersDB : RoomDatabase() {

    abstract fun getWallpaperDao(): WallpaperDao

    /** Abstract in RoomDatabase and not written in WallpapersDB_Impl, so it lives here. */
    override fun clearAllTables() {
        // Room refuses this call on the main thread.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            runInTransaction { db.execSQL("DELETE FROM `wallpapers`") }
        } finally {
            // The checkpoint and VACUUM run even if the delete failed. VACUUM cannot run inside a
            // transaction, so it is skipped while one is still open.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    /** Fills a newly created database with the rows of assets/wallpapers.csv. */
    private class SeedCallback(private val context: Context) : RoomDatabase.Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            // useLines closes the asset stream. Lines split on plain commas, so fields must
            // contain none. A line with fewer than five fields throws IndexOutOfBoundsException,
            // and a non-numeric categoryIndex or isRewarded throws NumberFormatException.
            context.assets.open(SEED_FILE).bufferedReader().useLines { lines ->
                // Header: fileName,categoryName,categoryIndex,locationOriginal,isRewarded
                lines.drop(1).filter { it.isNotBlank() }.forEach { line ->
                    val fields = line.split(",").map { it.trim() }
                    val values = ContentValues().apply {
                        put("fileName", fields[0])
                        put("categoryName", fields[1])
                        put("categoryIndex", fields[2].toInt())
                        put("locationOriginal", fields[3])
                        // Seeded rows start with no local file, no download id and no favorite. id
                        // is left out, so SQLite assigns it.
                        put("locationFilesystem", "")
                        put("downloadId", 0L)
                        put("isRewarded", fields[4].toInt())
                        put("isFavorite", 0)
                        put("isDownloaded", 0)
                    }
                    // With CONFLICT_ABORT, a row that breaks a constraint makes the insert fail
                    // with an error.
                    db.insert("wallpapers", SQLiteDatabase.CONFLICT_ABORT, values)
                }
            }
        }
    }

    companion object {
        private const val SEED_FILE = "wallpapers.csv"

        @Volatile
        private var instance: WallpapersDB? = null

        /** One instance for the whole process, built on the application context. */
        fun getDatabase(context: Context): WallpapersDB? {
            // This is double-checked locking. The unlocked read costs little once the instance
            // exists, and @Volatile makes the instance set inside the lock visible to other
            // threads.
            instance?.let { return it }
            synchronized(this) {
                instance?.let { return it }
                val appContext = context.applicationContext
                val db = Room.databaseBuilder(appContext, WallpapersDB::class.java, "wallpapers.db")
                    .addCallback(SeedCallback(appContext))
                    .build()
                instance = db
                return db
            }
        }
    }
}
