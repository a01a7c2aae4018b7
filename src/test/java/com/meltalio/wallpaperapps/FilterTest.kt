/*
 * Runs BackgroundFilterActivity over small solid images that image writes to filesDir. It checks
 * where the screen takes its image from, the preview, the hue and saturation sliders, Apply, the
 * banner, and Back with its interstitial ad. start passes the image path in the intent under
 * AppUtils.getWallpaperUri and waits until the preview has a drawable or the loading overlay is
 * gone. previewPixel reads the centre of the shown bitmap. reset clears the cached interstitial
 * and the back counter, and tearDown clears Glide.
 */
package com.meltalio.wallpaperapps

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import androidx.preference.PreferenceManager
import app.ads.AppUtils
import app.ads.AppUtils.applyColorFilter
import app.main.AppConfig
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdView
import com.meltalio.freewallpaperforandroid.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The filter screen: image source, preview, sliders, Apply, banner and Back. */
@RunWith(RobolectricTestRunner::class)
class FilterTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        // The cached ad and the back count outlive any single screen, so each test starts with
        // neither.
        AppConfig.setCachedInterstitialAd(null)
        AppUtils.resetBackToMainCount(app)
    }

    @After
    fun tearDown() = Glide.tearDown()

    @Test
    fun imageSourceOrderIsSavedStateIntentPreferencesDefault() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        val key = AppUtils.getWallpaperUri()
        lateinit var screen: BackgroundFilterActivity
        // resolved starts the screen with an optional intent extra and an optional saved-state
        // string. It then saves the screen's state and returns the path stored under the same key,
        // which is the path the screen chose.
        fun resolved(extra: String?, saved: String?): String? {
            val intent = Intent(app, BackgroundFilterActivity::class.java)
            extra?.let { intent.putExtra(key, it) }
            val controller = Robolectric.buildActivity(BackgroundFilterActivity::class.java, intent)
            if (saved == null) controller.setup() else controller.setup(Bundle().apply { putString(key, saved) })
            val out = Bundle()
            screen = controller.saveInstanceState(out).get()
            return out.getString(key)
        }
        // Saved state beats the intent, the intent beats preferences, and preferences come last.
        prefs.edit().putString(key, "/prefs.png").apply()
        assertEquals("/saved.png", resolved("/intent.png", "/saved.png"))
        assertEquals("/intent.png", resolved("/intent.png", null))
        assertEquals("/prefs.png", resolved(null, null))
        // A blank preference falls through to the bundled default wallpaper resource.
        prefs.edit().putString(key, "").apply()
        assertEquals("android.resource://${app.packageName}/${R.drawable.default_wallpaper}", resolved(null, null))
        // Lets the last image load finish before Glide is torn down.
        waitFor { screen.findViewById<ImageView>(R.id.imgPreview).drawable != null }
    }

    @Test
    fun previewLoadsAndOverlayHidesOnSuccessAndFailure() {
        val screen = start(image())
        assertEquals(Color.RED, previewPixel(screen))
        val failed = start(File(app.filesDir, "missing.png").path)
        // A missing file still hides the loading overlay and leaves the preview without a
        // drawable.
        waitFor { failed.findViewById<View>(R.id.loadingLayout).visibility == View.GONE }
        assertNull(failed.findViewById<ImageView>(R.id.imgPreview).drawable)
    }

    @Test
    fun slidersFilterFromTheOriginalAndResetCentresThem() {
        val colour = Color.rgb(200, 100, 50)
        val screen = start(image(colour))
        val one = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).apply { setPixel(0, 0, colour) }
        val hue = screen.findViewById<SeekBar>(R.id.seekBarHue)
        val saturation = screen.findViewById<SeekBar>(R.id.seekBarSaturation)
        // Hue progress is offset by 180: 300 gives +120 degrees and 240 gives +60.
        hue.progress = 300
        assertEquals(AppUtils.adjustHueSaturation(one, 120, 0).getPixel(0, 0), previewPixel(screen))
        // Each change filters the original image, not the previous result: 240 matches a single
        // +60 shift, not +120 followed by +60.
        hue.progress = 240
        assertEquals(AppUtils.adjustHueSaturation(one, 60, 0).getPixel(0, 0), previewPixel(screen))
        // Saturation progress is offset by 100, so 50 gives -50.
        saturation.progress = 50
        assertEquals(AppUtils.adjustHueSaturation(one, 60, -50).getPixel(0, 0), previewPixel(screen))
        // Reset centres both sliders, which means no change, so the preview returns to the
        // original colour.
        screen.findViewById<View>(R.id.btnReset).performClick()
        assertEquals(180, hue.progress)
        assertEquals(100, saturation.progress)
        assertEquals(colour, previewPixel(screen))
    }

    @Test
    fun adjustHueSaturationShiftsAKnownPixel() {
        val red = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).apply { setPixel(0, 0, Color.RED) }
        assertEquals(Color.RED, AppUtils.adjustHueSaturation(red, 0, 0).getPixel(0, 0))
        // 120 degrees turns red towards green; -100 % saturation leaves its luminance as grey.
        val green = AppUtils.adjustHueSaturation(red, 120, 0).getPixel(0, 0)
        assertEquals(0, Color.red(green))
        assertEquals(113f, Color.green(green).toFloat(), 1f)
        val grey = AppUtils.adjustHueSaturation(red, 0, -100).getPixel(0, 0)
        assertEquals(54f, Color.red(grey).toFloat(), 1f)
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey))
    }

    @Test
    fun applyWritesTheFilteredImageAndOpensTheCropScreen() {
        val screen = start(image())
        // Progress 0 is saturation -100, which turns the red image grey.
        screen.findViewById<SeekBar>(R.id.seekBarSaturation).progress = 0
        screen.findViewById<View>(R.id.btnApply).performClick()
        var next: Intent? = null
        // Apply writes the file and starts the crop screen some time after the click returns, so
        // the started intent is polled for.
        waitFor { next = shadowOf(screen).nextStartedActivity; next != null }
        assertEquals(OptionActivity::class.java.name, next!!.component?.className)
        assertTrue(next!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        val saved = File(app.filesDir, "background.png").readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // The saved image keeps the 200 px width, and its grey level is about 54 for pure red,
        // within 3 of each channel.
        assertEquals(200, saved.width)
        val pixel = saved.getPixel(100, 100)
        assertEquals(Color.red(pixel).toFloat(), Color.green(pixel).toFloat(), 3f)
        assertEquals(54f, Color.red(pixel).toFloat(), 3f)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.loadingLayout).visibility)
    }

    @Test
    fun bannerLoadsIntoThePlaceholder() {
        val screen = start(image())
        // The banner is the placeholder's first child and holds one child once loaded.
        val banner = screen.findViewById<FrameLayout>(R.id.adPlaceholder).getChildAt(0) as AdView
        assertEquals(1, banner.childCount)
    }

    @Test
    fun backShowsTheInterstitialOnlyOnEverySecondBack() {
        // One interstitial is loaded before any screen starts, so the second Back has one to show.
        AppConfig.loadInterstitial()
        waitFor { AppConfig.getCachedInterstitialAd() != null }
        val first = start(image())
        // The first Back only counts: the screen finishes at once, the count becomes 1 and the ad
        // stays cached.
        first.onBackPressed()
        assertTrue(first.isFinishing)
        assertEquals(1, AppUtils.getBackToMainCount(app))
        assertNotNull(AppConfig.getCachedInterstitialAd())

        val second = start(image())
        // The second Back shows the ad, and the screen finishes only afterwards; the ad is spent
        // and the count goes back to 0.
        second.onBackPressed()
        assertFalse("stays open beneath the ad", second.isFinishing)
        waitFor { second.isFinishing }
        assertNull(AppConfig.getCachedInterstitialAd())
        assertEquals(0, AppUtils.getBackToMainCount(app))

        val third = start(image())
        // With nothing cached, Back finishes the screen straight away, whatever the count.
        third.onBackPressed()
        assertTrue("no interstitial cached", third.isFinishing)

        // showInterstitialIfNeeded spends the ad it shows, so the next load fetches a new one.
        AppUtils.resetBackToMainCount(app)
        AppConfig.loadInterstitial()
        waitFor { AppConfig.getCachedInterstitialAd() != null }
        assertTrue(AppConfig.showInterstitialIfNeeded(third))
        assertFalse(AppConfig.showInterstitialIfNeeded(third))
    }

    @Test
    fun applyColorFilterTintsAKnownPixel() {
        val bitmap = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888).apply { setPixel(0, 0, Color.RED) }
        // Alpha 255 paints the opaque pixel fully blue, while the untouched pixel at x = 1 keeps
        // alpha 0.
        val tinted = bitmap.applyColorFilter(255, Color.BLUE)
        assertEquals(Color.BLUE, tinted.getPixel(0, 0))
        assertEquals("transparent stays transparent", 0, Color.alpha(tinted.getPixel(1, 0)))
        // Alpha 128 blends about halfway: red keeps 255 * 127 / 255 = 127, and blue gains 255 *
        // 128 / 255 = 128.
        val half = bitmap.applyColorFilter(128, Color.BLUE).getPixel(0, 0)
        assertEquals(127f, Color.red(half).toFloat(), 2f)
        assertEquals(128f, Color.blue(half).toFloat(), 2f)
    }

    private fun image(colour: Int = Color.RED): String {
        val file = File(app.filesDir, "image.png")
        // Every call overwrites the same image.png, so each start loads the newest colour.
        val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    private fun start(url: String): BackgroundFilterActivity {
        val intent = Intent(app, BackgroundFilterActivity::class.java).putExtra(AppUtils.getWallpaperUri(), url)
        val screen = Robolectric.buildActivity(BackgroundFilterActivity::class.java, intent).setup().get()
        // Either condition ends the wait: a drawable means success, and a hidden overlay with no
        // drawable means failure.
        waitFor { screen.findViewById<ImageView>(R.id.imgPreview).drawable != null ||
            screen.findViewById<View>(R.id.loadingLayout).visibility == View.GONE }
        return screen
    }

    private fun previewPixel(screen: BackgroundFilterActivity): Int {
        val bitmap = (screen.findViewById<ImageView>(R.id.imgPreview).drawable as BitmapDrawable).bitmap
        // Reads the centre pixel, away from any edge.
        return bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
    }

    /** Glide and the ad stand-ins answer on other threads and post back: idle until [done]. */
    private fun waitFor(done: () -> Boolean) {
        // Gives up after about three seconds of real time.
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
