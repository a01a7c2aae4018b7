/*
 * Implements the wallpapers DAO on a RoomDatabase. One prepared update adapter binds every stored
 * column of a Wallpaper and matches the row by id. The blocking list query binds a type and reads
 * the rows straight from a cursor. Both LiveData queries hand their statement to the invalidation
 * tracker, which reruns it when the wallpapers table changes. All reads go through
 * __readWallpapers, which finds columns by name rather than position, so the column order of
 * SELECT * does not matter. isDownloading is never read or written here, so every row built from
 * the database starts with it false.
 */
package com.meltalio.wallpaperapps.data;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WallpaperDaoImpl implements WallpaperDao {
  private final RoomDatabase __db;

  // Holds the UPDATE statement and its binding; handle binds one Wallpaper and executes the
  // statement.
  private final EntityDeletionOrUpdateAdapter<Wallpaper> __updateAdapterOfWallpaper;

  public WallpaperDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__updateAdapterOfWallpaper = new EntityDeletionOrUpdateAdapter<Wallpaper>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT undoes this statement if a constraint fails. A Wallpaper whose id is not in the
        // table changes nothing and raises no error.
        return "UPDATE OR ABORT `wallpapers` SET `fileName` = ?,`categoryName` = ?,`categoryIndex` = ?,`locationOriginal` = ?,`locationFilesystem` = ?,`downloadId` = ?,`isRewarded` = ?,`isFavorite` = ?,`isDownloaded` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Wallpaper value) {
        // Placeholders 1 to 10 follow the SET list in order, and booleans are stored as 1 or 0.
        stmt.bindString(1, value.getName());
        stmt.bindString(2, value.getCategoryName());
        stmt.bindLong(3, value.getType());
        stmt.bindString(4, value.getUrl());
        stmt.bindString(5, value.getLocation());
        stmt.bindLong(6, value.getDownloadId());
        final int _tmp = value.isPremium() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2 = value.isDownloaded() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        stmt.bindLong(10, value.getId());
        // The last argument is the WHERE clause's key.
        stmt.bindLong(11, value.getId());
      }
    };
  }

  @Override
  public void update(final Wallpaper wallpaper) {
    // Blocking writes are refused inside a suspending transaction. The write runs in its own
    // transaction, so if handle throws, setTransactionSuccessful is skipped and endTransaction
    // rolls the write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfWallpaper.handle(wallpaper);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Wallpaper> getWallpapers(final int type) {
    final String _sql = "SELECT * FROM wallpapers WHERE categoryIndex = ?";
    // acquire takes a pooled statement with one argument slot. In the finally block the cursor is
    // closed first and then the statement is returned to the pool, on success or on error.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readWallpapers(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Wallpaper>> getAllWallpapers() {
    final String _sql = "SELECT * FROM wallpapers WHERE categoryIndex = 1 OR isDownloaded = 1";
    // There are no arguments, so the statement is acquired with zero slots. From here on it
    // belongs to the LiveData's callable.
    return __createListLiveData(RoomSQLiteQuery.acquire(_sql, 0));
  }

  @Override
  public LiveData<List<Wallpaper>> getFavoriteWallpapers() {
    final String _sql = "SELECT * FROM wallpapers WHERE (categoryIndex = 1 OR isDownloaded = 1) AND isFavorite = 1";
    return __createListLiveData(RoomSQLiteQuery.acquire(_sql, 0));
  }

  /**
   * The query runs again on Room's query executor whenever the wallpapers table changes while the
   * LiveData is observed.
   */
  private LiveData<List<Wallpaper>> __createListLiveData(final RoomSQLiteQuery _statement) {
    // The table array names what invalidates the query, and false runs the callable outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"wallpapers"}, false, new Callable<List<Wallpaper>>() {
      @Override
      public List<Wallpaper> call() throws Exception {
        // The same statement is reused on every rerun, so only the cursor is closed here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readWallpapers(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Column indexes are looked up once per cursor, and getColumnIndexOrThrow throws if a column is
  // missing. Each row is then built through the Wallpaper constructor.
  private static List<Wallpaper> __readWallpapers(final Cursor _cursor) {
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
    final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryIndex");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "locationOriginal");
    final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "locationFilesystem");
    final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
    final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "isRewarded");
    final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
    final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    // getCount sizes the list up front. An empty cursor gives an empty list, not null.
    final List<Wallpaper> _result = new ArrayList<Wallpaper>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final Wallpaper _item;
      // Every column is NOT NULL, so no null checks are needed.
      final String _tmpName = _cursor.getString(_cursorIndexOfName);
      final String _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
      final int _tmpType = _cursor.getInt(_cursorIndexOfType);
      final String _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
      final String _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
      final long _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
      // Boolean columns read 0 as false and any other integer as true.
      final boolean _tmpIsPremium = _cursor.getInt(_cursorIndexOfIsPremium) != 0;
      final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
      final boolean _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded) != 0;
      final int _tmpId = _cursor.getInt(_cursorIndexOfId);
      _item = new Wallpaper(_tmpName,_tmpCategoryName,_tmpType,_tmpUrl,_tmpLocation,_tmpDownloadId,_tmpIsPremium,_tmpIsFavorite,_tmpIsDownloaded,_tmpId);
      _result.add(_item);
    }
    return _result;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
