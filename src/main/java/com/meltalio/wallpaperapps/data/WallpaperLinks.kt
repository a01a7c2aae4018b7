package com.meltalio.wallpaperapps.data

import android.content.Context

/**
 * Turns a wallpaper into a location that the image loader accepts.
 */
object WallpaperLinks {

    /**
     * The downloaded file when there is one, else the original location. A bare drawable name (a
     * built-in wallpaper) becomes an android.resource Uri.
     */
    fun getLink(wallpaper: Wallpaper, context: Context): String {
        // An empty location means the file was not downloaded.
        val link = wallpaper.location.ifEmpty { wallpaper.url }
        return if (link.contains(':') || link.contains('/')) {
            link
        } else {
            "android.resource://${context.packageName}/drawable/$link"
        }
    }
}
