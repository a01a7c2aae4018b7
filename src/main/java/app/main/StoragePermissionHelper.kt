package app.main

import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.SET_WALLPAPER
import android.Manifest.permission.WRITE_CONTACTS
import androidx.core.app.ActivityCompat
import com.meltalio.wallpaperapps.OptionActivity
import permissions.PermissionChecks

/**
 * Both must be granted. Request code 2 belongs to these and 3 to wallpaperPermissions.
 */
val contactPermissions = arrayOf(READ_CONTACTS, WRITE_CONTACTS)
val wallpaperPermissions = arrayOf(SET_WALLPAPER)

/**
 * If granted, it acts at once. If denied before, it goes through the rationale request. Otherwise
 * it asks the system directly.
 */
fun OptionActivity.requestContactPermissions() {
    when {
        PermissionChecks.hasPermissions(this, *contactPermissions) -> {
            // You can use the API that requires the permission.
            pickContact()
        }
        PermissionChecks.shouldShowRationale(this, *contactPermissions) -> {
            requestStoragePermission(OptionWritePermissionRequest(this))
        }
        else -> {
            // You can directly ask for the permission.
            ActivityCompat.requestPermissions(this, contactPermissions, 2)
        }
    }
}

fun OptionActivity.requestWallpaperPermissions() {
    when {
        PermissionChecks.hasPermissions(this, *wallpaperPermissions) -> {
            // You can use the API that requires the permission.
            setWallpaper()
        }
        PermissionChecks.shouldShowRationale(this, *wallpaperPermissions) -> {
            requestStoragePermissionRetry(OptionReadPermissionRequest(this))
        }
        else -> {
            // You can directly ask for the permission.
            ActivityCompat.requestPermissions(this, wallpaperPermissions, 3)
        }
    }
}

/**
 * requestCode must match the codes used in the requests above; other codes are ignored.
 */
fun OptionActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        2 -> {
            if (PermissionChecks.verifyPermissions(*grantResults)) {
                // Permission has been granted
                pickContact()
            } else if (!PermissionChecks.shouldShowRationale(this, *contactPermissions)) {
                // A denial with no rationale to show is treated as "never ask again".
                onStoragePermissionNeverAskAgain()
            } else
                onStoragePermissionDenied()
        }
        3 -> {
            if (PermissionChecks.verifyPermissions(*grantResults)) {
                setWallpaper()
            } else if (!PermissionChecks.shouldShowRationale(
                    this,
                    *wallpaperPermissions
                )
            ) {
                onStoragePermissionNeverAskAgainRetry()
            } else
                onStoragePermissionDeniedRetry()
        }
    }
}
