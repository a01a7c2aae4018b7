package com.meltalio.wallpaperapps.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Queries on the wallpapers table; WallpaperDaoImpl carries out the SQL written here.
 */
@Dao
public interface WallpaperDao {
  /** Blocking: call it on a worker thread. */
  @Query("SELECT * FROM wallpapers WHERE categoryIndex = :type")
  List<Wallpaper> getWallpapers(int type);

  /**
   * Matches by primary key; if no row has that id, nothing changes.
   */
  @Update
  void update(Wallpaper wallpaper);

  /** The rows the list shows: the built-in wallpapers and every downloaded one. */
  @Query("SELECT * FROM wallpapers WHERE categoryIndex = 1 OR isDownloaded = 1")
  LiveData<List<Wallpaper>> getAllWallpapers();

  /**
   * The same rows as getAllWallpapers, limited to favorites; both queries follow table changes.
   */
  @Query("SELECT * FROM wallpapers WHERE (categoryIndex = 1 OR isDownloaded = 1) AND isFavorite = 1")
  LiveData<List<Wallpaper>> getFavoriteWallpapers();
}
