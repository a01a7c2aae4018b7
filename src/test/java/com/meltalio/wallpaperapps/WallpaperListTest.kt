/*
 * Robolectric tests check MainActivity's wallpaper list against the Room database the app seeds.
 * They cover row order with ad, bonus, second-app and rate items, thumbnails and ad rows,
 * favourites and the spinner filter, taps, how downloaded pack rows change the list, and the DAO
 * itself. Rows are reduced to short labels by rows(). Blocking DAO calls go through off(), because
 * Room rejects them on the test's main thread. resetSingletons runs before and after each test,
 * closing the database and clearing static state so that every test starts from a freshly seeded
 * database.
 */
package com.meltalio.wallpaperapps

import adapters.WallpaperAdapter
import adapters.WallpaperAdapter.AdListItem
import adapters.WallpaperAdapter.BonusListItem
import adapters.WallpaperAdapter.RateListItem
import adapters.WallpaperAdapter.SecondAppListItem
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Spinner
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdHelper
import app.ads.AppUtils
import app.main.AppConfig
import com.meltalio.freewallpaperforandroid.R
import com.meltalio.wallpaperapps.data.Wallpaper
import com.meltalio.wallpaperapps.data.WallpapersDB
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The main list over the Room database, its ad rows and tiles, favourites, taps. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h8000dp") // tall enough that every row is laid out
class WallpaperListTest {

    @Before
    @After
    fun resetSingletons() {
        // The database, the view-model factory (holding the first Application) and the cached ad
        // outlive a test's Application in the shared class loader.
        val field = WallpapersDB::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as WallpapersDB?)?.close()
        // The old database is closed before the reference is dropped, so its connection does not
        // stay open into the next test.
        field.set(null, null)
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        AppConfig.setCachedNativeAd(null)
    }

    @Test
    fun listShowsDatabaseWallpapersWithAdRowsAndTiles() {
        // Eleven more free built-in rows: 16 wallpapers, enough for ads at 4 and 12.
        val db = db()
        // Rows are written through the raw SQLite handle, which skips the DAO and its main-thread
        // check.
        db.openHelper.writableDatabase.let { sql ->
            repeat(11) {
                sql.insert("wallpapers", SQLiteDatabase.CONFLICT_ABORT, ContentValues().apply {
                    put("fileName", "extra$it"); put("categoryName", "Built-in"); put("categoryIndex", 1)
                    put("locationOriginal", "wallpaper_2"); put("locationFilesystem", "")
                    put("downloadId", 0); put("isRewarded", 0); put("isFavorite", 0); put("isDownloaded", 0)
                })
            }
        }
        val main = start()
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        val kinds = rows(main)
        // Inserting "Ad" at 4 and then at 12 of the shifted list gives 4 W, Ad, 7 W, Ad, 5 W,
        // which is 18 rows, followed by the three fixed tiles for 21 in total.
        val expected = List(16) { "W" }.toMutableList().apply { add(4, "Ad"); add(12, "Ad") } +
            listOf("Bonus", "Second", "Rate")
        assertEquals(expected, kinds)
        // The grid uses a single column, so each item takes a whole row.
        assertEquals(1, (list.layoutManager as GridLayoutManager).spanCount)

        // The first row's thumbnail came from its drawable; the ad row at 4 got the stand-in ad,
        // which also filled the hidden placeholder at the top.
        assertNotNull(list.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<ImageView>(R.id.imgWallpaper).drawable)
        // One AppConfig serves all ad rows and fills the last one bound (here 12; a phone shows 4).
        val ad = list.findViewHolderForAdapterPosition(12)!!.itemView
        // The ad row at position 12 shows its card.
        assertEquals(View.VISIBLE, ad.findViewById<View>(R.id.cardView).visibility)
        val placeholder = main.findViewById<FrameLayout>(R.id.adPlaceholder)
        assertEquals(View.VISIBLE, placeholder.visibility)
        // Showing a second ad into the same placeholder must replace its child, not add one beside
        // it.
        AdHelper.showNativeAd(main, placeholder, AppConfig.getCachedNativeAd())
        assertEquals("a new ad replaces the old", 1, placeholder.childCount)
    }

    @Test
    fun tappingFreeWallpaperOpensFilterAndPremiumOneOffersReward() {
        val main = start()
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as WallpaperAdapter
        // Position 1 holds wallpaper_2, a free row, so the filter screen opens directly.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(main).nextStartedActivity
        val link = "android.resource://${main.packageName}/drawable/wallpaper_2"
        assertEquals(BackgroundFilterActivity::class.java.name, started.component?.className)
        assertEquals(link, started.getStringExtra(AppUtils.getWallpaperUri()))
        // The same URI is also saved in default preferences under the same key as the extra.
        assertEquals(link, PreferenceManager.getDefaultSharedPreferences(main)
            .getString(AppUtils.getWallpaperUri(), null))

        // Picks the first premium Wallpaper row. first() throws if the list has none.
        val premium = (0 until adapter.itemCount).first { (adapter.getItem(it) as? Wallpaper)?.isPremium == true }
        list.findViewHolderForAdapterPosition(premium)!!.itemView.performClick()
        idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // A premium tap shows the reward dialog and starts no activity.
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    @Test
    fun favouriteMarkAndSpinnerSwitchToFavouritesAfterTouch() {
        val main = start()
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        // Position 2 is wallpaper_3. Its favourite mark is tapped, and the change is then read
        // back from the database.
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.imgFavorite).performClick()
        idle()
        assertTrue(off { db().getWallpaperDao().getWallpapers(1) }.single { it.name == "wallpaper_3" }.isFavorite)

        val spinner = main.findViewById<Toolbar>(R.id.toolbar).menu
            .findItem(R.id.menuSpinner).actionView as Spinner
        // Selecting without a touch (as when the adapter is attached) keeps the list.
        spinner.setSelection(1)
        idle()
        // Nine rows is the full list, 5 W with an ad at 4 plus three tiles, so the favourites
        // filter was not applied.
        assertEquals(9, rows(main).size)
        spinner.setSelection(0)
        idle()
        // An ACTION_DOWN on the spinner counts as the user's touch, so the next selection does
        // switch lists.
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        spinner.setSelection(1)
        idle()
        // Favourites holds only wallpaper_3 and the three tiles, with no ad row.
        assertEquals(listOf("W", "Bonus", "Second", "Rate"), rows(main))
        assertEquals("wallpaper_3", ((list.adapter as WallpaperAdapter).getItem(0) as Wallpaper).name)
    }

    @Test
    fun premiumPackRowsLeftOutAndPackTilesGoOnceDownloaded() {
        val dao = db().getWallpaperDao()
        off {
            // Every pack row of types 2 and 3 is marked downloaded, in the database itself.
            for (wallpaper in dao.getWallpapers(2) + dao.getWallpapers(3)) {
                wallpaper.isDownloaded = true
                dao.update(wallpaper)
            }
        }
        val main = start()
        val adapter = main.findViewById<RecyclerView>(R.id.recyclerView).adapter as WallpaperAdapter
        // Nine wallpapers with an ad at 4, and then only the rate tile, because both pack tiles
        // are gone.
        assertEquals(List(9) { "W" }.toMutableList().apply { add(4, "Ad"); add("Rate") }, rows(main))
        val shown = (0 until adapter.itemCount).mapNotNull { adapter.getItem(it) as? Wallpaper }
        // Premium built-in rows stay (locked); premium pack rows are left out.
        assertEquals(2, shown.count { it.isPremium && it.type == 1 })
        assertFalse(shown.any { it.isPremium && it.type != 1 })
    }

    @Test
    fun daoQueriesAndUpdateOnSeededSchema() {
        val dao = db().getWallpaperDao()
        // The seeded database holds 5, 3 and 3 rows for types 1, 2 and 3.
        assertEquals(listOf(5, 3, 3), off { (1..3).map { dao.getWallpapers(it).size } })
        val pack = off { dao.getWallpapers(2) }.first()
        assertTrue(pack.url.startsWith("https://"))
        pack.isDownloaded = true
        pack.isFavorite = true
        pack.location = "file:///data/first.jpg"
        off { dao.update(pack) }
        // The row read again must equal the updated object, so all three changed fields were
        // stored.
        assertEquals(pack, off { dao.getWallpapers(2) }.first())

        val all = dao.getAllWallpapers()
        val favourites = dao.getFavoriteWallpapers()
        // Room's LiveData runs its query only while observed, so empty observers are attached
        // before the value is read.
        all.observeForever { }
        favourites.observeForever { }
        idle()
        // The test expects six rows from getAllWallpapers once one pack row is downloaded.
        assertEquals(6, all.value!!.size)
        assertEquals(listOf(pack), favourites.value)
    }

    /**
     * The Application is passed so that the instance reset in resetSingletons is built again for
     * this test.
     */
    private fun db() = WallpapersDB.getDatabase(RuntimeEnvironment.getApplication())!!

    /** Room refuses blocking queries on the main thread, which is the test's thread. */
    private fun <T> off(block: () -> T): T {
        var result: T? = null
        // join() waits for the thread, which also makes its write to result visible here.
        Thread { result = block() }.apply { start(); join() }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    private fun start(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return main
    }

    private fun rows(main: MainActivity): List<String> {
        val adapter = main.findViewById<RecyclerView>(R.id.recyclerView).adapter as WallpaperAdapter
        return (0 until adapter.itemCount).map {
            when (adapter.getItem(it)) {
                is Wallpaper -> "W"
                is AdListItem -> "Ad"
                is BonusListItem -> "Bonus"
                is SecondAppListItem -> "Second"
                is RateListItem -> "Rate"
                else -> "?"
            }
        }
    }

    /**
     * Fifteen rounds, each advancing the clock by 50 ms and sleeping 20 ms: 750 ms of clock time
     * for Room's threads to post results.
     */
    private fun idle() {
        repeat(15) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}
