package app.main

import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.SET_WALLPAPER
import android.Manifest.permission.WRITE_CONTACTS
import androidx.core.app.ActivityCompat
import com.meltalio.wallpaperapps.OptionActivity
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils
import java.lang.ref.WeakReference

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
        PermissionUtils.hasSelfPermissions(this, *contactPermissions) -> {
            // You can use the API that requires the permission.
            pickContact()
        }
        PermissionUtils.shouldShowRequestPermissionRationale(this, *contactPermissions) -> {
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
        PermissionUtils.hasSelfPermissions(this, *wallpaperPermissions) -> {
            // You can use the API that requires the permission.
            setWallpaper()
        }
        PermissionUtils.shouldShowRequestPermissionRationale(this, *wallpaperPermissions) -> {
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
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                // Permission has been granted
                pickContact()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *contactPermissions)) {
                // A denial with no rationale to show is treated as "never ask again".
                onStoragePermissionNeverAskAgain()
            } else
                onStoragePermissionDenied()
        }
        3 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                setWallpaper()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(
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

/**
 * Given to the rationale dialog of requestContactPermissions: proceed asks the system again
 * (request code 2), cancel reports the denial. The activity is held weakly, as the dialog may
 * outlive it.
 */
class OptionWritePermissionRequest(activity: OptionActivity) : PermissionRequest {
    private val weakActivity = WeakReference(activity)

    override fun proceed() {
        val activity = weakActivity.get() ?: return
        ActivityCompat.requestPermissions(activity, contactPermissions, 2)
    }

    override fun cancel() {
        weakActivity.get()?.onStoragePermissionDenied()
    }
}

/**
 * Given to the rationale dialog of requestWallpaperPermissions: proceed asks the system again
 * (request code 3), cancel reports the denial.
 */
class OptionReadPermissionRequest(activity: OptionActivity) : PermissionRequest {
    private val weakActivity = WeakReference(activity)

    override fun proceed() {
        val activity = weakActivity.get() ?: return
        ActivityCompat.requestPermissions(activity, wallpaperPermissions, 3)
    }

    override fun cancel() {
        weakActivity.get()?.onStoragePermissionDeniedRetry()
    }
}
