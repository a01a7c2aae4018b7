/*
 * Runs OptionActivity, the crop screen, over a 400x200 background image that start writes to
 * filesDir. It checks the crop modes, setting the wallpaper, saving a contact photo, the rate
 * prompt and the banner. WallpaperManagerStandIn is the WallpaperManager shadow for the whole
 * class, so a wallpaper the screen sets is recorded and read back through Shadow.extract. Results
 * that arrive from other threads are awaited with waitFor, which pumps the main looper until a
 * condition holds or about three seconds pass. reset and tearDown clear the ad flag and Glide
 * between tests.
 */
package com.meltalio.wallpaperapps

import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.SET_WALLPAPER
import android.Manifest.permission.WRITE_CONTACTS
import android.app.Activity
import android.app.WallpaperManager
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Photo
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.main.PreferenceStore
import com.android.providers.contacts.ContactsProviderStandIn
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdView
import com.isseiaoki.simplecropview.CropImageView
import com.meltalio.freewallpaperforandroid.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The crop screen: crop modes, Set wallpaper, contact photo, rate prompt and banner. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CropTest.WallpaperManagerStandIn::class])
class CropTest {
    /** Robolectric 4.18.1's WallpaperManager shadow needs an SDK 36 class: this one keeps the bitmap set. */
    @Implements(WallpaperManager::class)
    class WallpaperManagerStandIn {
        /**
         * Last bitmap given to setBitmap; null until the screen sets one.
         */
        var wallpaper: Bitmap? = null

        @Implementation
        fun setBitmap(fullImage: Bitmap?) {
            // Only records the bitmap, so setWallpaperSetsTheCroppedImage can check the size the
            // screen passed.
            wallpaper = fullImage
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        // The rate-prompt test leaves this flag true, so clearing it keeps every test from
        // starting with ads suppressed.
        BaseApplication.isAdSuppressed = false
    }

    @After
    fun tearDown() = Glide.tearDown()

    @Test
    fun showsTheImageAndSwitchesCropModes() {
        val screen = start()
        val crop = screen.findViewById<CropImageView>(R.id.cropImageView)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.progress).visibility)
        // check asserts three things for one mode: its icon shows the selected drawable, Set
        // wallpaper has the given enabled state, and the cropped bitmap has the given size.
        fun check(icon: Int, selected: Int, enabled: Boolean, width: Int, height: Int) {
            val drawable = screen.findViewById<ImageView>(icon).drawable
            assertEquals(selected, shadowOf(drawable).createdFromResId)
            assertEquals(enabled, screen.findViewById<View>(R.id.setWallpaper).isEnabled)
            assertEquals(width to height, crop.croppedBitmap.width to crop.croppedBitmap.height)
        }
        // Scroll mode is the starting mode and crops a square at the image's height: 200x200 from
        // the 400x200 source.
        check(R.id.scrollMode, R.drawable.scroll_select, true, 200, 200)
        screen.findViewById<View>(R.id.entireMode).performClick()
        // Entire mode keeps the whole 400x200 image and disables Set wallpaper.
        check(R.id.entireMode, R.drawable.entire_select, false, 400, 200)
        screen.findViewById<View>(R.id.fitMode).performClick()
        val metrics = app.resources.displayMetrics
        // Fit mode crops to the display's aspect at full height. On a 1080x1920 display that is
        // 200 * 1080 / 1920 = 112.5, rounded to 113 wide.
        check(R.id.fitMode, R.drawable.fit_select, false, Math.round(200f * metrics.widthPixels / metrics.heightPixels), 200)
        screen.findViewById<View>(R.id.scrollMode).performClick()
        check(R.id.scrollMode, R.drawable.scroll_select, true, 200, 200)
    }

    @Test
    fun setWallpaperSetsTheCroppedImage() {
        shadowOf(app).grantPermissions(SET_WALLPAPER)
        val screen = start()
        screen.findViewById<View>(R.id.setWallpaper).performClick()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.progress).visibility)
        // Progress shows right after the click and is invisible once the wallpaper-set toast
        // appears, so the work completes after the click returns.
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.toast_wallpaper_set) }
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.progress).visibility)
        // The recorded bitmap is the scroll-mode crop, 200x200.
        val set = Shadow.extract<WallpaperManagerStandIn>(WallpaperManager.getInstance(app)).wallpaper!!
        assertEquals(200 to 200, set.width to set.height)
    }

    @Test
    fun permissionRationaleDenialAndNeverAskAgain() {
        val screen = start()
        val denied = app.getString(R.string.permission_storage_denied)
        screen.findViewById<View>(R.id.setWallpaper).performClick()
        // Without the permission, Set wallpaper requests it with code 3. A denial while no
        // rationale is due then shows the never-ask-again text.
        assertEquals(3, shadowOf(screen).lastRequestedPermission.requestCode)
        screen.onRequestPermissionsResult(3, arrayOf(SET_WALLPAPER), intArrayOf(PERMISSION_DENIED))
        assertEquals(app.getString(R.string.permission_storage_never_ask_again), ShadowToast.getTextOfLatestToast())

        screen.findViewById<View>(R.id.btnContact).performClick()
        // The contact button requests its permissions with code 2.
        assertEquals(2, shadowOf(screen).lastRequestedPermission.requestCode)
        listOf(READ_CONTACTS, WRITE_CONTACTS).forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, true) }
        // If either contact permission is denied while a rationale is due, the plain denied text
        // is shown.
        screen.onRequestPermissionsResult(2, arrayOf(READ_CONTACTS, WRITE_CONTACTS), intArrayOf(PERMISSION_GRANTED, PERMISSION_DENIED))
        assertEquals(denied, ShadowToast.getTextOfLatestToast())

        // Once a rationale is due, Set wallpaper opens a dialog instead of requesting straight
        // away.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(SET_WALLPAPER, true)
        screen.findViewById<View>(R.id.setWallpaper).performClick()
        val toasts = ShadowToast.shownToastCount()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnNotNow).performClick()
        // Not now shows exactly one more toast, and it carries the denied text.
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertEquals(denied, ShadowToast.getTextOfLatestToast())

        screen.findViewById<View>(R.id.setWallpaper).performClick()
        // Yes requests the permission again with code 3; granting it then leads on to setting the
        // wallpaper.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).performClick()
        assertEquals(3, shadowOf(screen).lastRequestedPermission.requestCode)
        shadowOf(app).grantPermissions(SET_WALLPAPER)
        screen.onRequestPermissionsResult(3, arrayOf(SET_WALLPAPER), intArrayOf(PERMISSION_GRANTED))
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.toast_wallpaper_set) }
    }

    @Test
    fun contactPhotoIsInsertedThenUpdated() {
        // ContactsProviderStandIn answers the contacts authority, and one raw contact is inserted
        // first so its id can be returned as the picked contact.
        Robolectric.setupContentProvider(ContactsProviderStandIn::class.java, ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(READ_CONTACTS, WRITE_CONTACTS)
        val rawId = ContentUris.parseId(app.contentResolver.insert(RawContacts.CONTENT_URI, ContentValues())!!)
        val screen = start()
        // pickAndRead clicks the contact button, checks the picker intent, and answers it with a
        // contact URI built from the raw id. It then reads the photo rows stored for that raw
        // contact.
        fun pickAndRead(): Pair<Long, ByteArray> {
            screen.findViewById<View>(R.id.btnContact).performClick()
            val picker = shadowOf(screen).nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_PICK to "vnd.android.cursor.dir/contact", picker.action to picker.type)
            val picked = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, rawId)
            shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Intent().setData(picked))
            assertEquals(app.getString(R.string.complete), ShadowToast.getTextOfLatestToast())
            app.contentResolver.query(Data.CONTENT_URI, arrayOf(Data._ID, Data.IS_SUPER_PRIMARY, Photo.PHOTO),
                "${Data.RAW_CONTACT_ID} = ? AND ${Data.MIMETYPE} = ?", arrayOf("$rawId", Photo.CONTENT_ITEM_TYPE), null)!!.use {
                assertEquals("one photo row", 1, it.count)
                it.moveToFirst()
                // Column 1 is IS_SUPER_PRIMARY, so the stored photo must be marked primary.
                assertEquals(1, it.getInt(1))
                return it.getLong(0) to it.getBlob(2)
            }
        }
        val (row, first) = pickAndRead()
        val photo = BitmapFactory.decodeByteArray(first, 0, first.size)
        // The first saved photo is 720x720.
        assertEquals(720 to 720, photo.width to photo.height)
        screen.findViewById<View>(R.id.entireMode).performClick()
        // After switching to entire mode, a second pick must rewrite the same row, not add one,
        // and the image bytes must differ.
        val (updatedRow, second) = pickAndRead()
        assertEquals(row, updatedRow)
        assertFalse(first.contentEquals(second))
    }

    @Test
    fun ratePromptTwoSecondsAfterSuccessUntilAnswered() {
        shadowOf(app).grantPermissions(SET_WALLPAPER)
        val screen = start()
        // rated reads the stored rating answer, which stays 0 until the user answers yes or no.
        fun rated() = PreferenceStore.readInt(app, PreferenceStore.SETTING_USER_RATE, 0, "userRate")
        // succeed sets the wallpaper and returns how many dialogs appeared after its toast. None
        // may appear within 1.9 virtual seconds, and the count is taken at 2.1 s.
        fun succeed(): Int {
            val shown = ShadowDialog.getShownDialogs().size
            val toasts = ShadowToast.shownToastCount()
            screen.findViewById<View>(R.id.setWallpaper).performClick()
            waitFor { ShadowToast.shownToastCount() > toasts }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
            assertEquals(shown, ShadowDialog.getShownDialogs().size)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            return ShadowDialog.getShownDialogs().size - shown
        }
        assertEquals(1, succeed())
        // Showing the prompt also suppresses ads, and while they are suppressed no further prompt
        // appears.
        assertTrue(BaseApplication.isAdSuppressed)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnNotNow).performClick()
        // Not now leaves the rating at 0, so a later success may ask again.
        assertEquals(0, rated())
        assertEquals("not while ads are suppressed", 0, succeed())

        BaseApplication.isAdSuppressed = false
        assertEquals(1, succeed())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).performClick()
        // Yes opens the store page for this package and stores 1, after which no prompt appears
        // even with ads allowed.
        assertEquals("market://details?id=${app.packageName}", shadowOf(app).nextStartedActivity.data.toString())
        assertEquals(1, rated())
        BaseApplication.isAdSuppressed = false
        assertEquals("answered", 0, succeed())

        // Writing 0 back makes the prompt due again; No then stores 1 as well.
        PreferenceStore.writeInt(app, PreferenceStore.SETTING_USER_RATE, 0, "userRate")
        assertEquals(1, succeed())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnNo).performClick()
        assertEquals(1, rated())
    }

    @Test
    fun bannerLoadsWhileOnlineAndIsHiddenOffline() {
        val banner = start().findViewById<FrameLayout>(R.id.adPlaceholder).getChildAt(0) as AdView
        // Once the banner has loaded, the ad view holds one child.
        assertEquals(1, banner.childCount)
        // With no active network, a freshly started screen hides the placeholder instead of
        // loading a banner.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        assertEquals(View.GONE, start().findViewById<View>(R.id.adPlaceholder).visibility)
    }

    /** background.png as the filter screen leaves it: 400x200, left half red, right half blue. */
    private fun start(): OptionActivity {
        val bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        for (x in 200 until 400) for (y in 0 until 200) bitmap.setPixel(x, y, Color.BLUE)
        // The image is stored as JPEG at quality 95, so its pixels are lossy copies of the red and
        // blue halves.
        File(app.filesDir, "background.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        val screen = Robolectric.buildActivity(OptionActivity::class.java).setup().get()
        // The crop view gets its drawable only after the image loads off the main thread.
        waitFor { screen.findViewById<CropImageView>(R.id.cropImageView).drawable != null }
        return screen
    }

    /** Glide, the wallpaper coroutine and the ads answer on other threads: idle until [done]. */
    private fun waitFor(done: () -> Boolean) {
        // 150 rounds with a 20 ms sleep each give background work about three seconds of real
        // time.
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
