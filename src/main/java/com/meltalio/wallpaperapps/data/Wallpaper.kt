package com.meltalio.wallpaperapps.data

import adapters.WallpaperAdapter
import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * One row of the `wallpapers` table. Type (categoryIndex) 1 is a built-in wallpaper whose
 * original location is a drawable name; types 2 and 3 are the reward packs with remote URLs.
 * Equality covers the stored columns only, not [isDownloading].
 */
@Entity(tableName = "wallpapers")
data class Wallpaper(
    @ColumnInfo(name = "fileName") var name: String,
    var categoryName: String,
    @ColumnInfo(name = "categoryIndex") var type: Int,
    @ColumnInfo(name = "locationOriginal") var url: String,
    @ColumnInfo(name = "locationFilesystem") var location: String,
    var downloadId: Long,
    @ColumnInfo(name = "isRewarded") var isPremium: Boolean,
    var isFavorite: Boolean,
    var isDownloaded: Boolean,
    @PrimaryKey(autoGenerate = true) var id: Int
) : Parcelable, WallpaperAdapter.WallpaperListItem {

    /** Set while DownloadService is fetching this wallpaper; not stored. */
    @Ignore
    var isDownloading: Boolean = false

    /**
     * The write order must match createFromParcel exactly. Booleans go as 0 or 1. isDownloading
     * comes last because it is not a constructor parameter.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(categoryName)
        dest.writeInt(type)
        dest.writeString(url)
        dest.writeString(location)
        dest.writeLong(downloadId)
        dest.writeInt(if (isPremium) 1 else 0)
        dest.writeInt(if (isFavorite) 1 else 0)
        dest.writeInt(if (isDownloaded) 1 else 0)
        dest.writeInt(id)
        dest.writeInt(if (isDownloading) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Wallpaper> = object : Parcelable.Creator<Wallpaper> {
            // Reads the fields in the order writeToParcel wrote them.
            override fun createFromParcel(source: Parcel): Wallpaper {
                // A null string is read back as empty instead of failing.
                val wallpaper = Wallpaper(
                    source.readString() ?: "",
                    source.readString() ?: "",
                    source.readInt(),
                    source.readString() ?: "",
                    source.readString() ?: "",
                    source.readLong(),
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt()
                )
                // Set after construction, in the same position it was written.
                wallpaper.isDownloading = source.readInt() != 0
                return wallpaper
            }

            // The array starts filled with nulls for the caller to fill.
            override fun newArray(size: Int): Array<Wallpaper?> = arrayOfNulls(size)
        }
    }
}
