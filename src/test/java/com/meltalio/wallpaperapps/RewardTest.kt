/*
 * Robolectric tests drive MainActivity through its reward flows by tapping list rows, pressing
 * dialog buttons, answering permission requests and finishing DownloadManager requests by hand.
 * They then check dialogs, toasts, started activities and services, and files on disk. Every
 * helper reads the `main` field that start() sets, so start() must come first, and click() acts on
 * whichever dialog was shown last. idle() pumps the main looper with short real sleeps, so work
 * posted from Room's threads can arrive. reset() clears static singletons before each test, so no
 * test sees another's database, download status or factory.
 */
package com.meltalio.wallpaperapps

import adapters.WallpaperAdapter
import adapters.WallpaperAdapter.BonusListItem
import adapters.WallpaperAdapter.RateListItem
import adapters.WallpaperAdapter.SecondAppListItem
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.main.PlayerState
import com.google.android.gms.ads.rewarded.RewardedAd
import com.meltalio.freewallpaperforandroid.R
import com.meltalio.wallpaperapps.data.Wallpaper
import com.meltalio.wallpaperapps.data.WallpapersDB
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Reward dialog, storage permissions, bonus packs through DownloadService, own image. */
@RunWith(RobolectricTestRunner::class)
class RewardTest {
    /**
     * JUnit builds a new instance for each test, so these fields bind to that test's Application
     * and system services, and the shadows let tests set connectivity and inspect enqueued
     * requests.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val network = app.getSystemService(ConnectivityManager::class.java)
    private val downloads = app.getSystemService(DownloadManager::class.java)
    /**
     * Set only by start(), so a helper called before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: MainActivity

    @Before
    fun reset() {
        // Singletons outlive each test's Application here: the database, the last download
        // status and the view-model factory (which keeps the first Application).
        val statics = listOf(WallpapersDB::class.java to "instance", DownloadService::class.java to "status",
            ViewModelProvider.AndroidViewModelFactory::class.java to "sInstance")
        // Each pair names a static field that is set to null by reflection. A renamed field makes
        // getDeclaredField throw, which fails every test here.
        for ((owner, name) in statics) owner.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun rewardUnlocksPremiumWallpaper() {
        start()
        // The predicate picks the first premium Wallpaper row that the adapter lists.
        tap { it is Wallpaper && it.isPremium }
        assertDialog(R.string.bonus_watch_video_ad, R.drawable.ic_dialog_header_bonus)
        // Not Now has to close the dialog without a reward, so the tap that follows has to show
        // the same offer again.
        click(R.id.btnNotNow)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        tap { it is Wallpaper && it.isPremium }
        click(R.id.btnYes)
        // Yes leads to a write-storage request. Once it is granted, the test expects wallpaper_4
        // to open the filter screen directly instead of the reward dialog.
        answer(WRITE_EXTERNAL_STORAGE, PERMISSION_GRANTED)
        tap { it is Wallpaper && it.name == "wallpaper_4" }
        val next = shadowOf(main).nextStartedActivity
        assertEquals(BackgroundFilterActivity::class.java.name, next.component?.className)
        assertEquals("android.resource://${app.packageName}/drawable/wallpaper_4", next.getStringExtra("wallpaperUri"))
    }

    @Test
    fun yesOfflineAndClosingBeforeRewardToast() {
        start()
        tap { it is SecondAppListItem }
        assertDialog(R.string.watch_video_ad, R.drawable.ic_dialog_header_second_app)
        // The network goes away only after the dialog is up, so Yes is the step that finds no
        // connection.
        shadowOf(network).setActiveNetworkInfo(null)
        click(R.id.btnYes)
        assertToast(R.string.checkinternet)
        // Reads the private preloaded ad and fires its dismiss callback, which acts as closing the
        // ad before it earns anything. The `!!` fails if no content callback was attached.
        val ad = MainActivity::class.java.getDeclaredField("rewardedAd").apply { isAccessible = true }.get(main)
        (ad as RewardedAd).fullScreenContentCallback!!.onAdDismissedFullScreenContent()
        assertToast(R.string.complete_video_ad)
    }

    @Test
    fun rewardDownloadsBonusPack() {
        // Offline at start, so no ad is preloaded and Yes loads one behind the loading overlay.
        val online = network.activeNetworkInfo
        shadowOf(network).setActiveNetworkInfo(null)
        start()
        // The network returns after start(), so the ad load that Yes triggers can proceed while
        // nothing was preloaded.
        shadowOf(network).setActiveNetworkInfo(online)
        val loading = main.findViewById<View>(R.id.loadingLayout)
        tap { it is BonusListItem }
        assertDialog(R.string.watch_video_ad, R.drawable.ic_dialog_header_first_app)
        click(R.id.btnYes)
        // The overlay must show while the ad loads, and it stays up through the downloads below.
        assertEquals(View.VISIBLE, loading.visibility)
        answer(WRITE_EXTERNAL_STORAGE, PERMISSION_GRANTED)

        val intent = shadowOf(main).nextStartedService
        // getServiceInfo throws NameNotFoundException when the service is not declared, which
        // fails the test.
        app.packageManager.getServiceInfo(intent.component!!, 0) // declared in the manifest
        val pack = intent.getParcelableArrayListExtra<Wallpaper>("wallpapers")!!
        // The bonus pack sent to the service has three wallpapers, all of type 2.
        assertEquals(listOf(2, 2, 2), pack.map { it.type })
        // Robolectric only records started services, so the service is created and given start id
        // 1 here by hand.
        Robolectric.buildService(DownloadService::class.java, intent).create().startCommand(0, 1)
        // This relies on the shadow numbering enqueued requests 0, 1, 2 in order, so each index is
        // also that wallpaper's download id.
        pack.forEachIndexed { id, wallpaper ->
            assertEquals(View.VISIBLE, loading.visibility)
            complete(id.toLong(), DownloadManager.STATUS_SUCCESSFUL, wallpaper.name)
        }
        // The overlay is hidden only after the third completion.
        assertEquals(View.GONE, loading.visibility)

        val items = (0 until adapter().itemCount).map { adapter().getItem(it) }
        val shown = items.filterIsInstance<Wallpaper>().filter { it.type == 2 }
        // Only the pack's non-premium wallpapers join the list, in pack order.
        assertEquals(pack.filter { !it.isPremium }.map { it.name }, shown.map { it.name })
        for ((id, wallpaper) in shown.withIndex()) {
            // complete() wrote each wallpaper's name as the download's content, so the copy
            // <name>.jpg in filesDir must hold exactly that name.
            val file = File(main.filesDir, "${wallpaper.name}.jpg")
            assertEquals(wallpaper.name, file.readText())
            assertEquals(Uri.fromFile(file).toString(), wallpaper.location)
            assertTrue(wallpaper.isDownloaded && wallpaper.downloadId == id.toLong())
        }
        // Once the pack is in, the bonus row leaves the list and the second-app row stays.
        assertTrue(items.none { it is BonusListItem } && items.any { it is SecondAppListItem })
    }

    @Test
    fun failedDownloadAndEmptyUrlReportError() {
        // Registering appears to report the current status first, which is null after reset().
        // That explains the leading null below.
        val statuses = ArrayList<PlayerState?>()
        DownloadService.registerStatusListener(object : DownloadService.StatusListener {
            override fun onStatusChanged(status: PlayerState?) { statuses.add(status) }
        })
        // Every wallpaper in a batch is named "w", so any saved copy lands in w.jpg.
        val service = Robolectric.buildService(DownloadService::class.java, batch("https://example.com/a.jpg", "https://example.com/b.jpg"))
        service.create().startCommand(0, 1)
        complete(0, DownloadManager.STATUS_FAILED, "")
        // The failed one is dropped and the queue goes on with b.
        assertEquals(listOf(null, PlayerState.LOADING, PlayerState.ERROR, PlayerState.LOADING), statuses)
        // A new batch waits until b is saved; then its empty URL fails and c follows.
        service.withIntent(batch("", "https://example.com/c.jpg")).startCommand(0, 2)
        // Only a and b have been enqueued. The second batch's empty URL has not reached
        // DownloadManager yet.
        assertEquals(2, shadowOf(downloads).requestCount)
        complete(1, DownloadManager.STATUS_SUCCESSFUL, "b")
        // b's content is written to w.jpg in filesDir, the name every batch wallpaper shares.
        assertEquals("b", File(app.filesDir, "w.jpg").readText())
        // The first four statuses were checked above. After b, the empty URL reports ERROR and c
        // starts LOADING.
        assertEquals(listOf(PlayerState.LOADING, PlayerState.ERROR, PlayerState.LOADING), statuses.drop(4))
        complete(2, DownloadManager.STATUS_SUCCESSFUL, "c")
        assertEquals(PlayerState.SUCCESS, statuses.last())
        // Three requests means a, b and c. The empty URL never became a request.
        assertEquals(3, shadowOf(downloads).requestCount)
    }

    @Test
    fun ownImageIsCopiedAndOpened() {
        start()
        // Tapping the rate row asks for read-storage permission. Granting it starts a GET_CONTENT
        // picker for images.
        tap { it is RateListItem }
        answer(READ_EXTERNAL_STORAGE, PERMISSION_GRANTED)
        val pick = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT to "image/*", pick.action to pick.type)
        val picked = Uri.parse("content://media/external/images/1")
        // The picked content URI must return "jpeg", because the activity copies from that stream.
        shadowOf(app.contentResolver).registerInputStream(picked, "jpeg".byteInputStream())
        // Delivers the picker result to the activity as if the user had chosen the image.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Intent().setData(picked))
        // The copy goes to tmpImage in cacheDir, and the filter screen gets that file's URI.
        val file = File(main.cacheDir, "tmpImage")
        assertEquals(Uri.fromFile(file).toString(), shadowOf(main).nextStartedActivity.getStringExtra("wallpaperUri"))
        assertEquals("jpeg", file.readText())
    }

    @Test
    fun rationaleThenDenied() {
        // With the rationale flag set, tapping asks through the rationale dialog before the system
        // prompt.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE, true)
        start()
        tap { it is RateListItem }
        assertDialog(R.string.permission_storage_rationale)
        click(R.id.btnYes)
        answer(READ_EXTERNAL_STORAGE, PERMISSION_DENIED)
        assertToast(R.string.permission_storage_denied)
        // The toast is cleared so that the next assertion can only pass on a new denial toast.
        ShadowToast.reset()
        tap { it is RateListItem }
        // Dismissing the rationale dialog with Not Now must also end in the denied toast.
        click(R.id.btnNotNow)
        assertToast(R.string.permission_storage_denied)
    }

    @Test
    fun neverAskAgain() {
        start()
        tap { it is BonusListItem }
        click(R.id.btnYes)
        // The shadow's rationale flag defaults to false, so a denial here is treated as
        // never-ask-again.
        answer(WRITE_EXTERNAL_STORAGE, PERMISSION_DENIED)
        assertToast(R.string.permission_storage_never_ask_again)
    }

    private fun start() {
        // setup() runs the activity through create, start, resume and visible before the looper is
        // pumped.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    private fun adapter() = main.findViewById<RecyclerView>(R.id.recyclerView).adapter as WallpaperAdapter

    private fun tap(match: (WallpaperAdapter.WallpaperListItem) -> Boolean) {
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        // Room answers on its own threads: wait until the row is listed.
        val position = (1..30).firstNotNullOf {
            idle()
            (0 until adapter().itemCount).firstOrNull { match(adapter().getItem(it)) }
        }
        // A holder exists only for a laid-out position, so the row is scrolled in first. Otherwise
        // findViewHolderForAdapterPosition returns null and the `!!` fails.
        list.scrollToPosition(position)
        idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /**
     * Clicks a button in the most recently shown dialog. That dialog may already be dismissed.
     */
    private fun click(button: Int) = ShadowDialog.getLatestDialog().findViewById<Button>(button).performClick()

    private fun assertDialog(text: Int, header: Int? = null) {
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(text), dialog.findViewById<TextView>(R.id.dialogText).text.toString())
        // The header is checked only when given, by the resource id its drawable was created from.
        header?.let { assertEquals(it, shadowOf(dialog.findViewById<ImageView>(R.id.dialogImage).drawable).createdFromResId) }
    }

    private fun assertToast(text: Int) = assertEquals(app.getString(text), ShadowToast.getTextOfLatestToast())

    /** The system answers the last permission request with [result]. */
    private fun answer(permission: String, result: Int) {
        idle()
        val request = shadowOf(main).lastRequestedPermission
        // The request must ask for exactly this one permission. single() fails on zero or several.
        assertEquals(permission, request.requestedPermissions.single())
        // Only a grant is recorded in the shadow Application, so later permission checks see it. A
        // denial leaves the permission ungranted.
        if (result == PERMISSION_GRANTED) shadowOf(app).grantPermissions(permission)
        // The callback is called directly with the activity's own request code, as the system
        // would call it.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        idle()
    }

    private fun batch(vararg urls: String): Intent {
        // Every wallpaper gets the name "w" and the given URL as its fourth argument.
        val pack = urls.map { Wallpaper("w", "Second app", 3, it, "", 0, false, false, false, 0) }
        return Intent(app, DownloadService::class.java).putParcelableArrayListExtra("wallpapers", ArrayList(pack))
    }

    /** DownloadManager ends download [id] with [status]; a successful file holds [content]. */
    private fun complete(id: Long, status: Int, content: String) {
        // Sets the shadow request's status, which the service reads back when the broadcast
        // arrives.
        shadowOf(shadowOf(downloads).getRequest(id)).status = status
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            // Only a successful download gets a readable file. Its content URI is served from the
            // given string.
            shadowOf(app.contentResolver).registerInputStream(downloads.getUriForDownloadedFile(id), content.byteInputStream())
        }
        // The broadcast names the finished download id, just as DownloadManager's own broadcast
        // does.
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        idle()
    }

    /**
     * Ten rounds of draining the main looper, each followed by a 20 ms real sleep for background
     * threads.
     */
    private fun idle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
