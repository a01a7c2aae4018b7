/*
 * Opens the side menu on MainActivity and OptionActivity with the imgMenu button. It checks that a
 * MenuFragment is added into menuContainer, that the button icon swaps between menu and close, and
 * that Back or the icon closes the menu before Back leaves the screen. It also follows the Share,
 * Rate and More apps entries to the intents they start, including the fallback to web links when
 * nothing handles the market link. idle advances the looper one virtual second in steps with short
 * real sleeps, since fragment transactions complete on later looper turns.
 */
package com.meltalio.wallpaperapps

import android.app.Activity
import android.app.WallpaperManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.main.MenuFragment
import com.meltalio.freewallpaperforandroid.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implements
import java.time.Duration

/** The side menu of the BaseMenuActivity screens and its entries. */
@RunWith(RobolectricTestRunner::class)
class MenuTest {

    /** Replaces Robolectric's WallpaperManager shadow, whose methods name an SDK 36 class. */
    @Implements(WallpaperManager::class)
    class PlainWallpaperManagerShadow

    @Test
    fun menuOpensFromMainScreenSharesAndBackClosesIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.findViewById<ImageView>(R.id.imgMenu).performClick()
        idle()
        assertTrue(menu(main) is MenuFragment)
        assertEquals(R.drawable.ic_close, icon(main))

        menu(main)!!.requireView().findViewById<View>(R.id.btnShare).performClick()
        val chooser = shadowOf(main).nextStartedActivity
        // Share starts a chooser. The real share intent is its EXTRA_INTENT, and it carries the
        // store link as text.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://play.google.com/store/apps/details?id=${main.packageName}",
            share.getStringExtra(Intent.EXTRA_TEXT))

        // Back with the menu open only closes the menu; the screen keeps running.
        main.onBackPressed()
        idle()
        assertNull(menu(main))
        assertEquals(R.drawable.ic_menu, icon(main))
        assertFalse(main.isFinishing)
    }

    @Test
    fun openMenuSurvivesRecreationAndBackStillClosesIt() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        controller.get().findViewById<ImageView>(R.id.imgMenu).performClick()
        idle()
        // recreate rebuilds the activity. The restored fragment must still count as the open menu
        // and bring back the close icon.
        controller.recreate()
        idle()
        val main = controller.get()
        assertTrue(menu(main) is MenuFragment)
        assertEquals(R.drawable.ic_close, icon(main))
        main.onBackPressed()
        idle()
        assertNull(menu(main))
        assertEquals(R.drawable.ic_menu, icon(main))
    }

    @Test
    @Config(shadows = [PlainWallpaperManagerShadow::class])
    fun optionScreenBackLeavesAfterMenuClosedByIcon() {
        val option = Robolectric.buildActivity(OptionActivity::class.java).setup().get()
        idle()
        option.findViewById<ImageView>(R.id.imgMenu).performClick()
        idle()
        // The second click on the icon closes the menu, so the following Back leaves the screen
        // instead of closing a menu.
        option.findViewById<ImageView>(R.id.imgMenu).performClick()
        idle()
        assertNull(menu(option))
        option.onBackPressed()
        idle()
        assertTrue(option.isFinishing)
    }

    @Test
    fun storeEntriesFallBackToWebWithoutMarketApp() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.findViewById<ImageView>(R.id.imgMenu).performClick()
        idle()
        val entries = menu(main)!!.requireView()
        entries.findViewById<View>(R.id.btnRate).performClick()
        // Until checkActivities is turned on, the market link starts without needing a handler.
        assertEquals("market://details?id=${main.packageName}", shadowOf(main).nextStartedActivity.dataString)

        // No market app: only a browser answers the web links.
        val app = main.application
        // From here startActivity fails for intents that nothing resolves, so the market link
        // cannot start and the entries must use their web links instead.
        shadowOf(app).checkActivities(true)
        val web = "https://play.google.com/store/apps/details?id=${main.packageName}"
        val developer = "https://play.google.com/store/apps/developer?id=Demo-Dev"
        for (link in listOf(web, developer)) {
            // Only these two web links get a browser registered as their handler.
            shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "B" } })
        }
        entries.findViewById<View>(R.id.btnRate).performClick()
        assertEquals(web, shadowOf(main).nextStartedActivity.dataString)
        entries.findViewById<View>(R.id.btnMoreApps).performClick()
        assertEquals(developer, shadowOf(main).nextStartedActivity.dataString)
    }

    /** The added menu fragment; a removed one lingers in findFragmentById while it animates out. */
    private fun menu(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.singleOrNull { it is MenuFragment && it.id == R.id.menuContainer }

    /**
     * Returns the resource id that the icon's drawable was created from, so the open and closed
     * states can be told apart.
     */
    private fun icon(activity: Activity) =
        shadowOf(activity.findViewById<ImageView>(R.id.imgMenu).drawable).createdFromResId

    private fun idle() {
        // Ten 100 ms steps make one virtual second and take about 200 ms of real time.
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }
}
