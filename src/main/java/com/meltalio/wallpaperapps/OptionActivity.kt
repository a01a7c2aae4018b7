/*
 * Shows an image stored in the app's files directory inside a crop view, lets the user choose one
 * of three crop modes, and applies the cropped area either as the device wallpaper or as a
 * contact's photo. initViews loads the image once with Glide into the bitmap field and hands it to
 * the crop view on the UI thread. The wallpaper and contact buttons only start permission
 * requests, and the actual work sits in the public setWallpaper and pickContact methods. A picked
 * contact comes back through onActivityResult, which scales the crop to the provider's photo size
 * and writes it into the contacts data table. After either succeeds, a rating dialog may be
 * scheduled unless ads are suppressed or the user has already answered it.
 */
package com.meltalio.wallpaperapps

import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.isseiaoki.simplecropview.CropImageView
import com.meltalio.freewallpaperforandroid.R
import app.main.AppConfig
import app.main.PreferenceStore
import app.main.onRequestPermissionsResult
import app.main.requestContactPermissions
import app.main.requestWallpaperPermissions
import app.ads.AdHelper
import app.ads.AppUtils
import permissions.dispatcher.PermissionRequest
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Extends BaseMenuActivity, whose isMenuOpen, openMenu and closeMenu drive the overlay menu
 * toggled from the toolbar icon and the back button.
 */
open class OptionActivity : BaseMenuActivity() {
    companion object {
        /**
         * Request code passed to the contact picker; onActivityResult acts only on a result
         * carrying this code.
         */
        const val RESULT_PICK_CONTACT = 4
    }

    /**
     * Full-resolution image from Glide; it stays null until onResourceReady runs.
     */
    private var bitmap: Bitmap? = null
    /**
     * Holds the scaled contact photo so that onDestroy can recycle it.
     */
    private var lastBitmap: Bitmap? = null
    private var wallpaperManager: WallpaperManager? = null
    /**
     * Screen size in pixels, used as the custom frame ratio in fit mode.
     */
    private var screenWidth = 0
    private var screenHeight = 0
    /**
     * Assigned in onCreate before initViews, so the listeners and callbacks that read it come
     * after that assignment.
     */
    private lateinit var mContext: Context

    /**
     * Reached on the UI thread through afterWallpaperHasBeenSet; a null error means the wallpaper
     * was applied.
     */
    private fun showWallpaperResult(error: Throwable?) {
        findViewById<ConstraintLayout>(R.id.progress).visibility = View.INVISIBLE
        if (error == null) {
            Toast.makeText(mContext, mContext.getString(R.string.toast_wallpaper_set), Toast.LENGTH_SHORT).show()
            if (!BaseApplication.isAdSuppressed && !hasUserRated()) {
                scheduleRatePrompt()
            }
        } else {
            reportThrowable(error)
        }
    }

    /**
     * Reads the largest display photo dimension the contacts provider accepts and falls back to 96
     * when the cursor is null or empty; use closes the cursor on both return paths. If the
     * provider reports 720, the crop is later scaled to 720 by 720.
     */
    private val contactPhotoSize: Int
        get() {
            val photoDisplayUri = ContactsContract.DisplayPhoto.CONTENT_MAX_DIMENSIONS_URI
            val contactPhotoDimensionProjection = arrayOf(ContactsContract.DisplayPhoto.DISPLAY_MAX_DIM)
            contentResolver.query(photoDisplayUri, contactPhotoDimensionProjection, null, null, null).use { cursor ->
                if (cursor == null || cursor.count < 1) {
                    reportError("Error when receiving contact photo size")
                    return 96
                }
                cursor.moveToFirst()
                return cursor.getInt(0)
            }
        }

    /**
     * Returns the RawContacts URI of the first raw contact belonging to the given aggregate
     * contact id; raw id 42 gives the RawContacts content URI with /42 appended. A null contact id
     * is queried as an empty string.
     */
    private fun findRawContactUri(context: Context, contactId: String?): Uri? {
        var rawContactUri: Uri? = null
        val rawContactCursor = context.contentResolver.query(
            ContactsContract.RawContacts.CONTENT_URI,
            arrayOf(ContactsContract.RawContacts._ID),
            "${ContactsContract.RawContacts.CONTACT_ID} = ?", arrayOf(contactId.orEmpty()), null
        )!!
        // On an empty cursor isAfterLast is true, so no URI is built and the method returns null.
        if (!rawContactCursor.isAfterLast) {
            rawContactCursor.moveToFirst()
            rawContactUri = ContactsContract.RawContacts.CONTENT_URI.buildUpon()
                .appendPath("${rawContactCursor.getLong(0)}").build()
        }
        rawContactCursor.close()
        return rawContactUri
    }

    /**
     * Wires the six click listeners, hides the ad slot when there is no network, caches the
     * wallpaper manager and screen size, then starts the image load.
     */
    private fun initViews() {
        findViewById<ImageView>(R.id.imgMenu).setOnClickListener { onMenuClicked(it) }
        findViewById<Button>(R.id.setWallpaper).setOnClickListener { onSetWallpaperClicked(it) }
        findViewById<Button>(R.id.btnContact).setOnClickListener { onSaveContactClicked(it) }
        findViewById<ImageView>(R.id.entireMode).setOnClickListener { onEntireModeClicked(it) }
        findViewById<ImageView>(R.id.fitMode).setOnClickListener { onFitModeClicked(it) }
        findViewById<ImageView>(R.id.scrollMode).setOnClickListener { onScrollModeClicked(it) }

        if (!AppUtils.isNetworkConnected(mContext)) {
            findViewById<FrameLayout>(R.id.adPlaceholder).visibility = View.GONE
        }

        wallpaperManager = WallpaperManager.getInstance(mContext)
        screenWidth = AppUtils.getScreenWidth(mContext)
        screenHeight = AppUtils.getScreenHeight(mContext)

        // The spinner stays up until one of the Glide callbacks below hides it.
        findViewById<ConstraintLayout>(R.id.progress).visibility = View.VISIBLE

        try {
            // Both caches are skipped so background.png is read from disk on every load, and
            // SIZE_ORIGINAL keeps its full resolution. submit() loads off the calling thread, so
            // each callback goes through runOnUiThread before touching views.
            Glide.with(this)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .load(File(filesDir, "background.png"))
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                        e?.origin?.let { reportThrowable(it) }
                        runOnUiThread { hideProgress() }
                        // Returning false leaves Glide's own handling of the target in place.
                        return false
                    }

                    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        bitmap = resource
                        runOnUiThread { showCroppedImage() }
                        return false
                    }
                })
                .submit()
        } catch (error: Exception) {
            reportThrowable(error)
            findViewById<ConstraintLayout>(R.id.progress).visibility = View.GONE
        } catch (error: OutOfMemoryError) {
            reportThrowable(error)
            findViewById<ConstraintLayout>(R.id.progress).visibility = View.GONE
        }
        // Scroll mode is the starting mode; it is set right after submitting, before the image has
        // arrived.
        setCropMode(2)
    }

    private fun hideProgress() {
        findViewById<ConstraintLayout>(R.id.progress).visibility = View.GONE
    }

    private fun showCroppedImage() {
        findViewById<CropImageView>(R.id.cropImageView).setImageBitmap(bitmap)
        findViewById<ConstraintLayout>(R.id.progress).visibility = View.GONE
    }

    /**
     * Toggles the overlay menu, anchoring it to the menu icon when opening.
     */
    private fun onMenuClicked(v: View) {
        if (!isMenuOpen()) {
            val menuButton = findViewById<ImageView>(R.id.imgMenu)
            openMenu(R.id.menuContainer, menuButton)
        } else {
            closeMenu()
        }
    }

    /**
     * Only requests permission here; setWallpaper does the work.
     */
    private fun onSetWallpaperClicked(v: View) {
        requestWallpaperPermissions()
    }

    /**
     * Only requests permission here; pickContact does the work.
     */
    private fun onSaveContactClicked(v: View) {
        requestContactPermissions()
    }

    private fun onEntireModeClicked(v: View) {
        setCropMode(1)
    }

    private fun onFitModeClicked(v: View) {
        setCropMode(3)
    }

    private fun onScrollModeClicked(v: View) {
        setCropMode(2)
    }

    /**
     * The flag is 1 once the user has chosen Yes or No in the rating dialog; it reads as 0 before
     * that.
     */
    private fun hasUserRated(): Boolean =
        PreferenceStore.readInt(mContext, PreferenceStore.SETTING_USER_RATE, 0, "userRate") == 1

    // 1 = entire image, 2 = scroll, 3 = fit
    private fun setCropMode(mode: Int) {
        // Each branch highlights one mode icon and resets the other two. Only scroll mode (2)
        // leaves the set-wallpaper button enabled; entire (1) and fit (3) dim it to half alpha.
        // Values other than 1, 2 and 3 change nothing.
        when (mode) {
            1 -> {
                findViewById<ImageView>(R.id.entireMode).setImageResource(R.drawable.entire_select)
                findViewById<ImageView>(R.id.scrollMode).setImageResource(R.drawable.scroll_normal)
                findViewById<ImageView>(R.id.fitMode).setImageResource(R.drawable.fit_normal)
                val cropImageView = findViewById<CropImageView>(R.id.cropImageView)
                cropImageView.setInitialFrameScale(1.0f)
                cropImageView.setHandleShowMode(CropImageView.HandleShowMode.NOT_SHOW)
                cropImageView.isEnabled = true
                cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE)
                val setWallpaper = findViewById<Button>(R.id.setWallpaper)
                setWallpaper.isEnabled = false
                setWallpaper.alpha = 0.5f
            }

            2 -> {
                findViewById<ImageView>(R.id.entireMode).setImageResource(R.drawable.entire_normal)
                findViewById<ImageView>(R.id.scrollMode).setImageResource(R.drawable.scroll_select)
                findViewById<ImageView>(R.id.fitMode).setImageResource(R.drawable.fit_normal)
                val cropImageView = findViewById<CropImageView>(R.id.cropImageView)
                cropImageView.setInitialFrameScale(1.0f)
                cropImageView.setHandleShowMode(CropImageView.HandleShowMode.SHOW_ALWAYS)
                // Square frame that cannot shrink below 200 dp.
                cropImageView.setMinFrameSizeInDp(200)
                cropImageView.isEnabled = true
                cropImageView.setCropMode(CropImageView.CropMode.SQUARE)
                val setWallpaper = findViewById<Button>(R.id.setWallpaper)
                setWallpaper.isEnabled = true
                setWallpaper.alpha = 1f
            }

            3 -> {
                findViewById<ImageView>(R.id.entireMode).setImageResource(R.drawable.entire_normal)
                findViewById<ImageView>(R.id.scrollMode).setImageResource(R.drawable.scroll_normal)
                findViewById<ImageView>(R.id.fitMode).setImageResource(R.drawable.fit_select)
                val cropImageView = findViewById<CropImageView>(R.id.cropImageView)
                cropImageView.setInitialFrameScale(1.0f)
                cropImageView.setHandleShowMode(CropImageView.HandleShowMode.SHOW_ALWAYS)
                cropImageView.setMinFrameSizeInDp(100)
                cropImageView.setCropEnabled(true)
                // A 1080 by 2340 screen gives a frame with a 1080:2340 ratio.
                cropImageView.setCustomRatio(screenWidth, screenHeight)
                val setWallpaper = findViewById<Button>(R.id.setWallpaper)
                setWallpaper.isEnabled = false
                setWallpaper.alpha = 0.5f
            }
        }
    }

    /**
     * Writes the compressed photo onto the contact's first raw contact, updating its existing
     * photo row if there is one and inserting a new row otherwise.
     */
    private fun saveContactPhoto(contactId: String?, byteArrayOutputStream: ByteArrayOutputStream) {
        val rawContactUri = findRawContactUri(this, contactId)
        if (rawContactUri == null) {
            Log.e("rawContactUri", "is null")
            return
        }
        // -1 marks that no photo row exists yet, which selects the insert branch.
        var photoRow = -1
        val contentValues = ContentValues()
        // Matches data rows of this raw contact whose MIME type is the photo item type.
        val selection = "${ContactsContract.Data.RAW_CONTACT_ID} == ${ContentUris.parseId(rawContactUri)} AND ${ContactsContract.Data.MIMETYPE}=='${ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE}'"
        val cursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, null, selection, null, null)!!
        val idIdx = cursor.getColumnIndexOrThrow(ContactsContract.Data._ID)
        if (cursor.moveToFirst()) {
            photoRow = cursor.getInt(idIdx)
        }
        cursor.close()

        contentValues.put(ContactsContract.Data.RAW_CONTACT_ID, ContentUris.parseId(rawContactUri))
        // IS_SUPER_PRIMARY set to 1 marks this photo as the contact's default.
        contentValues.put(ContactsContract.Data.IS_SUPER_PRIMARY, 1)
        contentValues.put(ContactsContract.CommonDataKinds.Photo.PHOTO, byteArrayOutputStream.toByteArray())
        contentValues.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
        try {
            if (photoRow >= 0) {
                contentResolver.update(ContactsContract.Data.CONTENT_URI, contentValues, "${ContactsContract.Data._ID} = $photoRow", null)
            } else {
                contentResolver.insert(ContactsContract.Data.CONTENT_URI, contentValues)
            }
            // The toast and rating prompt follow only when update or insert did not throw.
            Toast.makeText(mContext, getString(R.string.complete), Toast.LENGTH_SHORT).show()
            if (!BaseApplication.isAdSuppressed && !hasUserRated()) {
                scheduleRatePrompt()
            }
        } catch (exception: Exception) {
            reportThrowable(exception)
        }
    }

    /**
     * Shows the rating dialog two seconds later on the main looper.
     */
    private fun scheduleRatePrompt() {
        Handler(Looper.getMainLooper()).postDelayed({ showRateDialog() }, 2000)
    }

    /**
     * The isFinishing check covers the activity closing during the delay. Setting isAdSuppressed
     * makes the success paths skip scheduling the prompt again while the flag stays true.
     */
    private fun showRateDialog() {
        if (isFinishing) return
        BaseApplication.isAdSuppressed = true
        val dialog = MaterialAlertDialogBuilder(this, R.style.RoundedMaterialDialog)
            .setView(R.layout.dialog_rate)
            .show()
        dialog.findViewById<TextView>(R.id.dialogText)?.setText(R.string.rate_title)
        dialog.findViewById<Button>(R.id.btnNotNow)?.setOnClickListener { onRateNotNowClicked(dialog, it) }
        dialog.findViewById<LinearLayout>(R.id.btnYes)?.setOnClickListener { onRateYesClicked(dialog, it) }
        dialog.findViewById<LinearLayout>(R.id.btnNo)?.setOnClickListener { onRateNoClicked(dialog, it) }
    }

    /**
     * No also stores 1, so the prompt is not offered again; Not now stores nothing and leaves it
     * eligible.
     */
    private fun onRateNoClicked(dialog: AlertDialog, v: View) {
        PreferenceStore.writeInt(mContext, PreferenceStore.SETTING_USER_RATE, 1, "userRate")
        dialog.dismiss()
    }

    private fun onRateNotNowClicked(dialog: AlertDialog, v: View) {
        dialog.dismiss()
    }

    private fun onRateYesClicked(dialog: AlertDialog, v: View) {
        AppUtils.openAppInStore(mContext, packageName)
        PreferenceStore.writeInt(mContext, PreferenceStore.SETTING_USER_RATE, 1, "userRate")
        dialog.dismiss()
    }

    /**
     * Takes height before width. A 1080 by 1080 crop scaled to 96 by 96 uses a factor of 96/1080 ≈
     * 0.089 on both axes; createBitmap applies the matrix without filtering.
     */
    private fun scaleBitmap(bm: Bitmap?, newHeight: Int, newWidth: Int): Bitmap {
        val width = bm!!.width
        val height = bm.height
        val matrix = Matrix()
        matrix.postScale(newWidth.toFloat() / width, newHeight.toFloat() / height)
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false)
    }

    /**
     * Called from the IO coroutine in setWallpaper; a null error means success, and results
     * arriving after the activity began finishing are dropped.
     */
    private fun afterWallpaperHasBeenSet(error: Throwable? = null) {
        if (isFinishing) return
        runOnUiThread { showWallpaperResult(error) }
    }

    /**
     * This method and the three that follow report denied or never-ask-again storage permission
     * with a short toast.
     */
    fun onStoragePermissionDenied() {
        Toast.makeText(this, R.string.permission_storage_denied, Toast.LENGTH_SHORT).show()
    }

    fun onStoragePermissionNeverAskAgain() {
        Toast.makeText(this, R.string.permission_storage_never_ask_again, Toast.LENGTH_SHORT).show()
    }

    fun onStoragePermissionDeniedRetry() {
        Toast.makeText(this, R.string.permission_storage_denied, Toast.LENGTH_SHORT).show()
    }

    fun onStoragePermissionNeverAskAgainRetry() {
        Toast.makeText(this, R.string.permission_storage_never_ask_again, Toast.LENGTH_SHORT).show()
    }

    /**
     * Opens the system contact picker; the chosen contact returns through onActivityResult under
     * RESULT_PICK_CONTACT, and a missing picker is reported instead of crashing.
     */
    fun pickContact() {
        val contactPickerIntent = Intent(Intent.ACTION_PICK)
        contactPickerIntent.type = "vnd.android.cursor.dir/contact"
        try {
            startActivityForResult(contactPickerIntent, RESULT_PICK_CONTACT)
        } catch (exception: ActivityNotFoundException) {
            reportThrowable(exception)
        }
    }

    /**
     * Crops and calls setBitmap on the IO dispatcher; both outcomes pass to
     * afterWallpaperHasBeenSet, which switches back to the UI thread. If wallpaperManager is null
     * the call does nothing and is treated as success.
     */
    fun setWallpaper() {
        findViewById<ConstraintLayout>(R.id.progress).visibility = View.VISIBLE
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                wallpaperManager?.setBitmap(findViewById<CropImageView>(R.id.cropImageView).getCroppedBitmap())
            }.onFailure { error -> afterWallpaperHasBeenSet(error) }.onSuccess { afterWallpaperHasBeenSet() }
        }
    }

    /**
     * This method and the next show the same rationale dialog for the pending storage request.
     */
    fun requestStoragePermission(request: PermissionRequest) {
        AppUtils.showPermissionRationale(R.string.permission_storage_rationale, request, this)
    }

    fun requestStoragePermissionRetry(request: PermissionRequest) {
        AppUtils.showPermissionRationale(R.string.permission_storage_rationale, request, this)
    }

    /**
     * For a successful pick, takes the contact id from the last path segment of the returned URI,
     * scales the current crop to the provider's square photo size, compresses it and saves it to
     * that contact.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == RESULT_OK && requestCode == RESULT_PICK_CONTACT) {
            val contactUri = intent?.data
            val contactId = contactUri?.lastPathSegment
            val photoSize = contactPhotoSize
            val byteArrayOutputStream = ByteArrayOutputStream()
            val photo = scaleBitmap(findViewById<CropImageView>(R.id.cropImageView).getCroppedBitmap(), photoSize, photoSize)
            lastBitmap = photo
            // JPEG at quality 80 keeps the byte array written to the PHOTO column small.
            photo?.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream)
            saveContactPhoto(contactId, byteArrayOutputStream)
        }
    }

    /**
     * Back first closes an open menu, and only leaves the activity when no menu is open.
     */
    override fun onBackPressed() {
        if (isMenuOpen()) {
            closeMenu()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * setContentView must come before any findViewById, and mContext must be set before initViews,
     * which reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.option_layout)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        mContext = this
        AdHelper.loadBanner(this, findViewById(R.id.adPlaceholder), AppConfig.bannerAdUnitId)
        initViews()
    }

    /**
     * Frees the last contact photo bitmap before the activity is torn down.
     */
    override fun onDestroy() {
        lastBitmap?.recycle()
        super.onDestroy()
    }

    /**
     * Passes the result on to the two-argument onRequestPermissionsResult helper imported from
     * app.main.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }
}
