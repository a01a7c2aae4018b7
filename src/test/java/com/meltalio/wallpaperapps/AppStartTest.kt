/*
 * Drives a first launch from start to finish under Robolectric. Splash is built and idled until
 * its consent dialog shows. The dialog's OK is clicked, the clock runs until Continue is visible,
 * and the intent Splash starts is passed to a new MainActivity whose list must hold items. Each
 * screen is reached only through the one before, so the checks must run in this order. Between
 * steps, idle advances the main looper in short slices with real sleeps so background work can
 * post back, and saveScreen draws each screen to a PNG.
 */
package com.meltalio.wallpaperapps

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.meltalio.freewallpaperforandroid.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * Starts the app as a user does: the launcher activity, the consent dialog, Continue, the main
 * screen. Each screen it reaches is saved as a PNG under target/screens.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startsFromSplashThroughConsentToMainScreen() {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        idle(Duration.ofMillis(500))

        val consent = ShadowDialog.getLatestDialog()
        assertNotNull("consent dialog on first launch", consent)
        saveScreen(splash, "1-splash-consent", consent.window!!.decorView)
        consent.findViewById<Button>(R.id.dialogButtonOk).performClick()
        // Nine virtual seconds must be enough for Continue to appear, because the visibility check
        // below runs right after.
        idle(Duration.ofSeconds(9))

        val btnContinue = splash.findViewById<Button>(R.id.btnContinue)
        assertEquals(View.VISIBLE, btnContinue.visibility)
        saveScreen(splash, "2-splash-continue")
        btnContinue.performClick()
        idle(Duration.ofSeconds(1))

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(splash.isFinishing)

        // Passing the started intent gives MainActivity exactly the intent Splash sent.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle(Duration.ofSeconds(2))
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue("wallpapers listed", (list.adapter?.itemCount ?: 0) > 0)
        saveScreen(main, "3-main")
    }

    private fun idle(duration: Duration) {
        // Room and the stand-in ads answer on other threads and post back; give them time.
        repeat(20) {
            // Each slice is a twentieth of the span: 500 ms advances in 25 ms steps, with 20 ms of
            // real sleep after each, about 400 ms of wall time in all.
            shadowOf(Looper.getMainLooper()).idleFor(duration.dividedBy(20))
            Thread.sleep(20)
        }
    }

    private fun saveScreen(activity: Activity, name: String, overlay: View? = null) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        overlay?.let {
            // Centres the dialog over the screen: a 300 px wide dialog on a 320 px wide root is
            // shifted (320 - 300) / 2 = 10 px right.
            canvas.translate((root.width - it.width) / 2f, (root.height - it.height) / 2f)
            it.draw(canvas)
        }
        // The path is relative to the working directory of the test run; mkdirs leaves an existing
        // directory as it is.
        val dir = File("target/screens").apply { mkdirs() }
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
