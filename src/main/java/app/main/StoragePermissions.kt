package app.main

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import androidx.core.app.ActivityCompat
import com.meltalio.wallpaperapps.MainActivity
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils
import java.lang.ref.WeakReference

/**
 * Storage permissions of MainActivity: reading to pick an own image, writing to unlock a pack of
 * wallpapers. Request code 0 belongs to reading and 1 to writing.
 */
object StoragePermissions {
    /**
     * onPermissionsResult routes by these codes, so they must differ from each other and from any
     * other request code the activity uses.
     */
    private const val REQUEST_READ = 0
    private const val REQUEST_WRITE = 1

    private val readPermissions = arrayOf(READ_EXTERNAL_STORAGE)
    private val writePermissions = arrayOf(WRITE_EXTERNAL_STORAGE)

    /**
     * Type of the last write request, kept for the system's answer, which carries no type.
     */
    private var pendingType = 1

    /**
     * If granted, it acts at once. If denied before, it goes through the rationale. Otherwise it
     * asks the system directly.
     */
    fun requestReadAccess(activity: MainActivity) {
        when {
            // Already granted: the picker opens without a dialog.
            PermissionUtils.hasSelfPermissions(activity, *readPermissions) -> activity.pickImage()
            PermissionUtils.shouldShowRequestPermissionRationale(activity, *readPermissions) ->
                activity.onRationaleRequested(ReadAccessRequest(activity))
            else -> ActivityCompat.requestPermissions(activity, readPermissions, REQUEST_READ)
        }
    }

    fun requestWriteAccess(activity: MainActivity, type: Int) {
        // Stored before the check, so the answer from the system dialog loads the type that was
        // asked for. A second request before that answer replaces it.
        pendingType = type
        when {
            PermissionUtils.hasSelfPermissions(activity, *writePermissions) ->
                activity.loadWallpapers(type)
            PermissionUtils.shouldShowRequestPermissionRationale(activity, *writePermissions) ->
                activity.onRationaleRequestedAgain(WriteAccessRequest(activity))
            else -> ActivityCompat.requestPermissions(activity, writePermissions, REQUEST_WRITE)
        }
    }

    /**
     * Other request codes are ignored. A denial with no rationale to show is treated as "never
     * ask again".
     */
    fun onPermissionsResult(activity: MainActivity, requestCode: Int, grantResults: IntArray) {
        // Answers to other request codes fall through without effect.
        when (requestCode) {
            REQUEST_READ -> {
                // An empty grantResults, as from an interrupted request, counts as a denial.
                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    activity.pickImage()
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, *readPermissions)) {
                    // A denial with no rationale to show means the user chose not to be asked
                    // again.
                    activity.onStorageNeverAskAgain()
                } else {
                    activity.onStorageDenied()
                }
            }
            REQUEST_WRITE -> {
                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    // The system's answer carries no type, hence pendingType.
                    activity.loadWallpapers(pendingType)
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, *writePermissions)) {
                    activity.onStorageNeverAskAgain()
                } else {
                    activity.onStorageDenied()
                }
            }
        }
    }

    /**
     * Given to the rationale dialog: proceed asks the system again, cancel reports the denial.
     */
    private class ReadAccessRequest(activity: MainActivity) : PermissionRequest {
        /**
         * Weak, so a rationale dialog that outlives the activity does not keep it alive. Once the
         * activity is gone, proceed and cancel do nothing.
         */
        private val weakActivity = WeakReference(activity)

        override fun proceed() {
            val activity = weakActivity.get() ?: return
            ActivityCompat.requestPermissions(activity, readPermissions, REQUEST_READ)
        }

        override fun cancel() {
            // Cancel on the read rationale goes to onStorageDeniedDialog, while the write
            // rationale goes to onStorageDenied.
            weakActivity.get()?.onStorageDeniedDialog()
        }
    }

    private class WriteAccessRequest(activity: MainActivity) : PermissionRequest {
        private val weakActivity = WeakReference(activity)

        override fun proceed() {
            val activity = weakActivity.get() ?: return
            // The answer to this request loads pendingType.
            ActivityCompat.requestPermissions(activity, writePermissions, REQUEST_WRITE)
        }

        override fun cancel() {
            weakActivity.get()?.onStorageDenied()
        }
    }
}
