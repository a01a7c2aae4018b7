/*
 * Shows a grid of wallpapers with interleaved ad, bonus, second-app and rate entries, and sends
 * taps either to BackgroundFilterActivity or to a rewarded-ad dialog. observeWallpapers subscribes
 * to a view-model LiveData, filters the list and hands it to updateItems, which rebuilds the items
 * list the adapter was given. A spinner in the options menu swaps that LiveData between all and
 * favorite wallpapers, but only after the user touches it. The rewardedAd field is filled by
 * RewardLoadCallback and cleared by RewardFullScreenCallback, which also starts the next load;
 * onUserEarnedReward then passes rewardType on to StoragePermissions. A DownloadService status
 * listener toggles the loading overlay between onResume and onPause.
 */
package com.meltalio.wallpaperapps

import adapters.ImageSpinnerAdapter
import adapters.WallpaperAdapter
import adapters.WallpaperAdapter.AdListItem
import adapters.WallpaperAdapter.BonusListItem
import adapters.WallpaperAdapter.RateListItem
import adapters.WallpaperAdapter.SecondAppListItem
import adapters.WallpaperAdapter.WallpaperListItem
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.meltalio.freewallpaperforandroid.R
import com.meltalio.wallpaperapps.data.Wallpaper
import com.meltalio.wallpaperapps.data.WallpaperLinks
import com.meltalio.wallpaperapps.data.WallpapersDB
import app.main.AppConfig
import app.main.PlayerState
import app.main.StoragePermissions
import kotlinx.android.synthetic.main.activity_main.*
import permissions.dispatcher.PermissionRequest
import app.ads.AdHelper
import app.ads.NativeAdListener
import app.ads.AppUtils
import viewmodel.WallpaperViewModel
import java.io.File
import java.io.FileOutputStream

class MainActivity : BaseMenuActivity(), NativeAdListener, OnUserEarnedRewardListener {

    /**
     * One callback instance is attached to every rewarded ad loaded in onAdLoaded, so dismissal
     * always clears rewardedAd and queues the next load.
     */
    private val adCallback = RewardFullScreenCallback()
    /**
     * runOnUiThread moves the visibility change onto the main thread whatever thread the status
     * arrives on; only LOADING shows the overlay, and any other status, null included, hides it.
     */
    private val downloadListener = object : DownloadService.StatusListener {
        override fun onStatusChanged(status: PlayerState?) {
            runOnUiThread {
                loadingLayout?.visibility =
                    if (status == PlayerState.LOADING) View.VISIBLE else View.GONE
            }
        }
    }

    // Reward type: 1 = premium wallpaper, 2 = first app, 3 = second app.
    private var rewardType = 1

    private lateinit var mContext: Context
    private var spinner: Spinner? = null
    private var spinnerAdapter: ImageSpinnerAdapter? = null
    
    /**
     * Set on each tap of a Wallpaper row before branching into the premium or free path.
     */
    private var selectedWallpaper: Wallpaper? = null
    private val viewModel: WallpaperViewModel by viewModels()
    private var wallpaperAdapter: WallpaperAdapter? = null
    /**
     * updateItems clears and refills this same list object instead of replacing it, and
     * notifyDataSetChanged follows each refill.
     */
    private val items = ArrayList<WallpaperListItem>()

    private var rewardedAd: RewardedAd? = null
    /**
     * Reset to false before each show and set true in onUserEarnedReward; on dismissal a false
     * value triggers the complete_video_ad toast.
     */
    private var rewardEarned = false

    /**
     * Kept so observers on the current source can be removed before switching to another one.
     */
    private var wallpapersLiveData: LiveData<List<Wallpaper>>? = null

    /**
     * The picked content is copied into the fixed cache file tmpImage, overwriting any earlier
     * copy, and its file URI is opened in the filter screen; a null uri (picker cancelled) does
     * nothing, and exceptions go to reportThrowable.
     */
    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                try {
                    val tmpFile = File(cacheDir, "tmpImage")
                    val inputStream = contentResolver.openInputStream(uri)
                    inputStream?.use { input -> FileOutputStream(tmpFile).use { input.copyTo(it) } }
                    val fileUri = Uri.fromFile(tmpFile)
                    openBackgroundFilter(fileUri.toString())
                } catch (e: Exception) {
                    reportThrowable(e)
                }
            }
        }

    /**
     * A Spinner also calls onItemSelected for its initial selection when the adapter is attached;
     * selectionPending is set only by a touch, so only selections the user makes switch the
     * wallpaper source.
     */
    inner class SpinnerListener : AdapterView.OnItemSelectedListener, View.OnTouchListener {
        private var selectionPending = false

        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            if (selectionPending) {
                // Removing the old source's observers first stops it from rewriting items after
                // the switch, e.g. going from 0 to 1 detaches the allWallpapers observer.
                wallpapersLiveData?.removeObservers(this@MainActivity)
                // Positions follow the icon order given to the spinner adapter: 0 is the photo
                // library icon, 1 the favorite icon; any other position only clears the flag.
                when (position) {
                    0 -> {
                        wallpapersLiveData = viewModel.allWallpapers
                        observeWallpapers(wallpapersLiveData)
                    }
                    1 -> {
                        wallpapersLiveData = viewModel.favoriteWallpapers
                        observeWallpapers(wallpapersLiveData)
                    }
                }
                selectionPending = false
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            // not implemented
        }

        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            selectionPending = true
            if (isMenuOpen()) closeMenu()
            // Returning false leaves the event unconsumed, so the spinner still opens its
            // dropdown.
            return false
        }
    }

    /**
     * Example with 20 wallpapers: ads go in at 4, 12 and 20, leaving 23 rows; with 10 wallpapers
     * only one ad goes in, at 4. Bonus and second-app rows are appended only while their purchase
     * state is 0, and the rate row always comes last.
     */
    private fun updateItems(list: List<Wallpaper>) {
        items.clear()
        items.addAll(list)

        val nativeAdFrequency = 8
        var i = 4 // first ad position
        // items.size is read again after each insertion, so every ad slot counts toward the
        // following positions and each ad is followed by seven wallpapers.
        while (i < items.size) {
            items.add(i, AdListItem())
            i += nativeAdFrequency
        }

        // The !! throws if the view model returns null for this state.
        if (viewModel.getPurchaseState(2)!! == 0) {
            items.add(BonusListItem())
        }

        if (viewModel.getPurchaseState(3)!! == 0) {
            items.add(SecondAppListItem())
        }

        items.add(RateListItem())
    }


    /**
     * Runs on the worker thread started in loadWallpapers; a null database or DAO gives a null
     * list, which startDownloadService ignores.
     */
    private fun loadWallpapersInBackground(type: Int) {
        val db = WallpapersDB.getDatabase(this)
        val wallpapers = db?.getWallpaperDao()?.getWallpapers(type)

        runOnUiThread {
            startDownloadService(wallpapers)
        }
    }

    private fun startDownloadService(wallpapers: List<Wallpaper>?) {
        wallpapers ?: return

        val i = Intent(this, DownloadService::class.java)
        // The list goes to the service as a Parcelable ArrayList extra under the key "wallpapers".
        i.putParcelableArrayListExtra("wallpapers", ArrayList(wallpapers))
        startService(i)
    }

    /**
     * indeterminate means the user is waiting: the overlay is shown and RewardLoadCallback shows
     * the ad as soon as it loads. The showRewardDialog flow passes true only when rewardedAd is
     * null, and no request is made while an ad is held.
     */
    private fun loadRewardedAd(indeterminate: Boolean) {
        if (indeterminate) {
            loadingLayout?.visibility = View.VISIBLE
        }
        if (rewardedAd == null) {
            val adRequest = AdRequest.Builder().build()
            RewardedAd.load(
                this,
                getString(R.string.rewarded_ad_id),
                adRequest,
                RewardLoadCallback(indeterminate)
            )
        }
    }

    private fun observeWallpapers(liveData: LiveData<List<Wallpaper>>?) {
        liveData?.observe(this) { list ->
            list?.let {
                // Example: a premium type 2 wallpaper is dropped, a non-premium type 2 one is
                // kept, and a premium type 1 one is kept.
                val listWithoutPremiumPacks = ArrayList<Wallpaper>()
                for (wallpaper in it) {
                    // Keep type 1 wallpapers and all non-premium ones.
                    if (wallpaper.type == 1 || !wallpaper.isPremium) {
                        listWithoutPremiumPacks.add(wallpaper)
                    }
                }

                updateItems(listWithoutPremiumPacks)
                wallpaperAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Toggles the menu held by the base class, opened into menuContainer from the imgMenu icon.
     */
    private fun onMenuClick(view: View) {
        if (!isMenuOpen()) {
            openMenu(R.id.menuContainer, imgMenu)
        } else {
            closeMenu()
        }
    }

    /**
     * The dialog artwork and text depend on rewardType as set by the caller, and
     * onUserEarnedReward reads the same field later, so it must not change between the tap and the
     * reward.
     */
    private fun showRewardDialog() {
        val alertDialog = MaterialAlertDialogBuilder(this, R.style.RoundedMaterialDialog)
            .setView(R.layout.dialog_reward)
            .setCancelable(true)
            .show()

        val header: Int
        val message: Int

        when (rewardType) {
            2 -> {
                header = R.drawable.ic_dialog_header_first_app
                message = R.string.watch_video_ad
            }
            3 -> {
                header = R.drawable.ic_dialog_header_second_app
                message = R.string.watch_video_ad
            }
            else -> {
                header = R.drawable.ic_dialog_header_bonus
                message = R.string.bonus_watch_video_ad
            }
        }

        alertDialog.findViewById<TextView>(R.id.dialogText)?.setText(message)
        alertDialog.findViewById<ImageView>(R.id.dialogImage)?.setImageResource(header)

        // The dialog is dismissed first; with network, rewardEarned is cleared, then a held ad is
        // shown at once, otherwise one is loaded with indeterminate true, which shows it on
        // arrival.
        alertDialog.findViewById<Button>(R.id.btnYes)?.setOnClickListener { v ->
            alertDialog.dismiss()
            if (AppUtils.isNetworkConnected(this)) {
                rewardEarned = false
                if (rewardedAd != null) {
                    rewardedAd?.show(this, this)
                } else {
                    loadRewardedAd(true)
                }
            } else {
                Toast.makeText(this, R.string.checkinternet, Toast.LENGTH_SHORT).show()
            }
        }

        alertDialog.findViewById<Button>(R.id.btnNotNow)?.setOnClickListener { v ->
            alertDialog.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A premium state of 0 skips the preload; a null LiveData or null value still loads, since
        // null is not equal to 0.
        if (viewModel.premiumState?.value != 0) {
            loadRewardedAd(false)
        }

        setContentView(R.layout.activity_main)
        updateMenuIcon(imgMenu)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        mContext = this

        // Fills adPlaceholder from the cached native ad; onNativeAdLoaded can fill it later while
        // it is still hidden.
        AdHelper.showNativeAd(this, adPlaceholder, AppConfig.getCachedNativeAd())
        AppConfig.loadInterstitial()

        // Observe all wallpapers by default.
        wallpapersLiveData = viewModel.allWallpapers
        observeWallpapers(wallpapersLiveData)

        imgMenu.setOnClickListener { v -> onMenuClick(v) }

        val isTablet = resources.getBoolean(R.bool.isTablet)

        // Two columns on tablets, one otherwise; the adapter gets half the screen width whatever
        // the span.
        val span = if (isTablet) 2 else 1
        val layoutManager = GridLayoutManager(mContext, span)

        layoutManager.isItemPrefetchEnabled = true
        layoutManager.initialPrefetchItemCount = 10

        recyclerView.layoutManager = layoutManager
        wallpaperAdapter = WallpaperAdapter(
            this,
            items,
            AppUtils.getScreenWidth(this) / 2,
            object : WallpaperAdapter.ItemClickListener {

                // Every tap also requests an interstitial load; AdListItem rows match no branch
                // and do nothing else.
                override fun onItemClick(position: Int) {
                    AppConfig.loadInterstitial()
                    val wallpaperListItem = wallpaperAdapter?.getItem(position)

                    if (wallpaperListItem is Wallpaper) {
                        selectedWallpaper = wallpaperListItem
                        if (wallpaperListItem.isPremium) {
                            rewardType = 1
                            showRewardDialog()
                        } else {
                            // Free wallpapers open directly in the filter screen using the link
                            // from WallpaperLinks.
                            openBackgroundFilter(selectedWallpaper?.let { WallpaperLinks.getLink(it, this@MainActivity) }.toString())
                        }
                    } else if (wallpaperListItem is BonusListItem) {
                        rewardType = 2
                        showRewardDialog()
                    } else if (wallpaperListItem is SecondAppListItem) {
                        rewardType = 3
                        showRewardDialog()
                    } else if (wallpaperListItem is RateListItem) {
                        StoragePermissions.requestReadAccess(this@MainActivity)
                    }
                }
            })
        recyclerView.adapter = wallpaperAdapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu, menu)

        // The safe cast leaves spinner null if the action view is not a Spinner, and the calls
        // below then do nothing.
        spinner = menu.findItem(R.id.menuSpinner)?.actionView as? Spinner
        spinner?.background = ResourcesCompat.getDrawable(resources, R.drawable.button_idle, null)

        spinnerAdapter =
            ImageSpinnerAdapter(
                this,
                R.layout.spinner_image_item,
                R.layout.spinner_image_dropdown_item,
                arrayOf(R.drawable.ic_photo_library_24px, R.drawable.ic_favorite_24px), null
            )

        spinner?.adapter = spinnerAdapter

        // One instance serves as both listeners, so the touch and the selection share the
        // selectionPending flag.
        val listener = SpinnerListener()
        spinner?.onItemSelectedListener = listener
        spinner?.setOnTouchListener(listener)

        return true
    }

    override fun onResume() {
        super.onResume()
        // Paired with registering null in onPause, so the overlay follows download status only
        // while this activity is resumed.
        DownloadService.registerStatusListener(downloadListener)
    }

    override fun onPause() {
        super.onPause()
        DownloadService.registerStatusListener(null)
    }

    /**
     * Type 1 resets the local copy through the view model with no network check; other types need
     * a connection and query the database on a plain Thread.
     */
    fun loadWallpapers(type: Int) {
        if (type == 1) {
            viewModel.resetWallpapersLocalCopy()
        } else if (AppUtils.isNetworkConnected(this)) {
            Thread { loadWallpapersInBackground(type) }.start()
        } else {
            Toast.makeText(this, getString(R.string.checkinternet), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd?) {
        // Skipped when the placeholder is already visible, so an ad shown earlier is not replaced.
        if (adPlaceholder.visibility == View.GONE) {
            AdHelper.showNativeAd(this, adPlaceholder, nativeAd)
        }
    }

    /**
     * A null url does nothing; otherwise the url is passed as an extra and also stored in default
     * shared preferences under the same key before the filter screen starts.
     */
    fun openBackgroundFilter(url: String?) {
        url?.let {
            val i = Intent(mContext, BackgroundFilterActivity::class.java)
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            i.putExtra(AppUtils.getWallpaperUri(), url)
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(AppUtils.getWallpaperUri(), url).apply()

            startActivity(i)
        }
    }

    /**
     * Back first closes the open menu; only with the menu closed does it call
     * BaseApplication.initialize and finish.
     */
    override fun onBackPressed() {
        if (isMenuOpen()) {
            closeMenu()
        } else {
            BaseApplication.initialize()
            super.onBackPressed()
            finish()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        StoragePermissions.onPermissionsResult(this, requestCode, grantResults)
    }

    /**
     * These toasts and the two rationale methods are public so code outside this class can call
     * them.
     */
    fun onStorageDenied() {
        Toast.makeText(this, R.string.permission_storage_denied, Toast.LENGTH_SHORT).show()
    }

    fun onStorageNeverAskAgain() {
        Toast.makeText(this, R.string.permission_storage_never_ask_again, Toast.LENGTH_SHORT)
            .show()
    }

    fun onStorageDeniedDialog() {
        Toast.makeText(this, R.string.permission_storage_denied, Toast.LENGTH_SHORT).show()
    }

    fun onStorageNeverAskAgainDialog() {
        Toast.makeText(this, R.string.permission_storage_never_ask_again, Toast.LENGTH_SHORT)
            .show()
    }

    fun pickImage() {
        imagePickerLauncher.launch("image/*")
    }

    fun onRationaleRequested(request: PermissionRequest) {
        AppUtils.showPermissionRationale(R.string.permission_storage_rationale, request, this)
    }

    fun onRationaleRequestedAgain(request: PermissionRequest) {
        AppUtils.showPermissionRationale(R.string.permission_storage_rationale, request, this)
    }

    /**
     * requestWriteAccess receives rewardType before rewardEarned is set to true.
     */
    override fun onUserEarnedReward(p0: RewardItem) {
        // rewardType selects which reward is unlocked: 1 premium wallpaper, 2 first app, 3 second
        // app.
        StoragePermissions.requestWriteAccess(this, rewardType)
        rewardEarned = true
    }

    /**
     * Each load request captures its own indeterminate flag, so a background preload never shows
     * the ad or the error toast.
     */
    private inner class RewardLoadCallback(
        private val indeterminate: Boolean
    ) : RewardedAdLoadCallback() {
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            Log.d("appdebug", loadAdError.message)

            if (indeterminate) {
                loadingLayout?.visibility = View.GONE
            }

            // Clearing the field lets the next loadRewardedAd call issue a fresh request.
            rewardedAd = null

            if (indeterminate) {
                Toast.makeText(this@MainActivity, R.string.error_msg, Toast.LENGTH_LONG).show()
            }
        }

        override fun onAdLoaded(ad: RewardedAd) {
            Log.d("appdebug", "Rewarded Ad was loaded.")
            rewardedAd = ad
            // The shared full-screen callback is attached before the ad can be shown below.
            rewardedAd?.fullScreenContentCallback = adCallback

            if (indeterminate) {
                loadingLayout?.visibility = View.GONE
                rewardedAd?.show(this@MainActivity, this@MainActivity)
            }
        }
    }

    /**
     * On dismissal the used ad is discarded and a silent preload begins; the toast appears only
     * when no reward was earned.
     */
    private inner class RewardFullScreenCallback : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            Log.d("appdebug", "Reward Ad was dismissed.")
            rewardedAd = null

            loadRewardedAd(false)

            if (!rewardEarned) {
                Toast.makeText(this@MainActivity, R.string.complete_video_ad, Toast.LENGTH_LONG)
                    .show()
            }
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            Log.d("appdebug", "Reward Ad failed to show.")
            // A failed show clears the ad without reloading, so the next Yes tap loads one with
            // the overlay.
            rewardedAd = null
            Toast.makeText(this@MainActivity, R.string.error_msg, Toast.LENGTH_LONG).show()
        }

        override fun onAdShowedFullScreenContent() {
            Log.d("appdebug", "Ad showed fullscreen content.")
        }
    }
}
