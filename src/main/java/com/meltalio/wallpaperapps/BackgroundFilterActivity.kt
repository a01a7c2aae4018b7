/*
 * Shows a wallpaper preview, lets the user shift its hue and saturation with two seek bars, and on
 * Apply saves a full-size adjusted copy as the app's background before opening OptionActivity. The
 * image URI is chosen once in onCreate, falling back from saved state to the intent extra, then
 * default shared preferences, then a bundled drawable. The preview load fills originalBitmap. Each
 * seek bar change derives a new filteredBitmap from it and records the hue and saturation offsets.
 * loadBackgroundImage reloads the source at full resolution and reapplies those offsets. Back
 * presses close the menu first and may show a cached interstitial ad before finishing.
 */
package com.meltalio.wallpaperapps

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.preference.PreferenceManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.meltalio.freewallpaperforandroid.R
import app.main.AppConfig
import app.ads.AdHelper
import app.ads.AppUtils
import java.io.File
import java.io.FileOutputStream

class BackgroundFilterActivity : BaseMenuActivity() {

    /**
     * Preview-sized source bitmap from the first Glide load; stays null until that load succeeds,
     * and every seek bar adjustment starts from it, so edits never compound.
     */
    private var originalBitmap: Bitmap? = null
    private var filteredBitmap: Bitmap? = null
    /**
     * Offsets centred on zero, derived from seek bar progress minus its midpoint;
     * loadBackgroundImage reads them to reproduce the preview's adjustment on the full-size image.
     */
    private var hue = 0
    private var saturation = 0

    /**
     * Glide model for both loads, kept as a string so it can be saved to and restored from the
     * instance state bundle.
     */
    private var imgURL: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_background_filter)
        val imgMenu: ImageView = findViewById(R.id.imgMenu)
        updateMenuIcon(imgMenu)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        // Saved state wins so a recreated activity keeps its image; the intent extra is only
        // consulted when nothing was saved.
        if (savedInstanceState != null) {
            imgURL = savedInstanceState.getString(AppUtils.getWallpaperUri())
        }
        if (imgURL == null) {
            imgURL = intent.getStringExtra(AppUtils.getWallpaperUri())
        }
        if (imgURL.isNullOrBlank()) {
            // The default argument only covers a missing key; a stored blank value still falls
            // through to the explicit fallback below.
            imgURL = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(AppUtils.getWallpaperUri(), "android.resource://$packageName/${R.drawable.default_wallpaper}")
        }
        if (imgURL.isNullOrBlank()) {
            imgURL = "android.resource://$packageName/${R.drawable.default_wallpaper}"
        }

        // Ad placeholder
        val bannerContainer: FrameLayout = findViewById(R.id.adPlaceholder)
        AdHelper.loadBanner(this@BackgroundFilterActivity, bannerContainer, AppConfig.bannerAdUnitId)

        // Load the wallpaper into the preview
        try {
            // Both caches are bypassed, so each load decodes the source again. Loading into the
            // ImageView sizes the bitmap to that view, not to the full image.
            Glide.with(this@BackgroundFilterActivity)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .load(imgURL)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap?>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        e?.origin?.let {
                            reportThrowable(it)
                        }
                        this@BackgroundFilterActivity.runOnUiThread {
                            findViewById<LinearLayout>(R.id.loadingLayout).visibility = View.GONE
                        }
                        // Returning false lets Glide go on with its normal failure handling for
                        // the target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Reset point for filtering; returning false afterwards lets Glide still
                        // place the bitmap into imgPreview.
                        originalBitmap = resource
                        filteredBitmap = originalBitmap
                        this@BackgroundFilterActivity.runOnUiThread {
                            findViewById<LinearLayout>(R.id.loadingLayout).visibility = View.GONE
                        }
                        return false
                    }
                })
                .into(findViewById<ImageView>(R.id.imgPreview))
        } catch (e: Exception) {
            // Only errors raised while building or starting the request land here; load failures
            // arrive through onLoadFailed instead.
            reportThrowable(e)
            findViewById<LinearLayout>(R.id.loadingLayout).visibility = View.GONE
        } catch (e: OutOfMemoryError) {
            reportThrowable(e)
            findViewById<LinearLayout>(R.id.loadingLayout).visibility = View.GONE
        }

        setupControls()
    }

    private fun setupControls() {
        val imgMenu: ImageView = findViewById(R.id.imgMenu)
        updateMenuIcon(imgMenu)
        findViewById<ImageView>(R.id.imgMenu).setOnClickListener {
            if (!isMenuOpen()) openMenu(R.id.menuContainer, findViewById<ImageView>(R.id.imgMenu)) else closeMenu()
        }

        findViewById<Button>(R.id.btnApply).setOnClickListener {
            loadBackgroundImage()
        }

        findViewById<ImageButton>(R.id.btnReset).setOnClickListener {
            // Programmatic progress changes fire onProgressChanged when the value differs, so both
            // offsets drop to zero and the preview is rebuilt unfiltered.
            findViewById<SeekBar>(R.id.seekBarHue).progress = 180
            findViewById<SeekBar>(R.id.seekBarSaturation).progress = 100
        }

        findViewById<SeekBar>(R.id.seekBarHue)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                    // Progress 240 gives hue 60 and progress 180 gives 0. Saturation is read live
                    // from its seek bar, so both sliders combine. Before the preview loads,
                    // originalBitmap is null, so filteredBitmap is set to null and the ImageView
                    // is given null.
                    hue = i - 180
                    filteredBitmap = originalBitmap?.let {
                        AppUtils.adjustHueSaturation(
                            it,
                            hue,
                            findViewById<SeekBar>(R.id.seekBarSaturation).progress - 100
                        )
                    }
                    findViewById<ImageView>(R.id.imgPreview).setImageBitmap(filteredBitmap)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            })

        findViewById<SeekBar>(R.id.seekBarSaturation)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                    // Progress 150 gives saturation 50 and progress 100 gives 0; hue is recomputed
                    // from its own seek bar the same way.
                    saturation = i - 100
                    filteredBitmap = originalBitmap?.let {
                        AppUtils.adjustHueSaturation(
                            it,
                            findViewById<SeekBar>(R.id.seekBarHue).progress - 180,
                            saturation
                        )
                    }
                    findViewById<ImageView>(R.id.imgPreview).setImageBitmap(filteredBitmap)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            })
    }

    private fun loadBackgroundImage() {
        findViewById<LinearLayout>(R.id.loadingLayout).visibility = View.VISIBLE
        try {
            // SIZE_ORIGINAL decodes the image at its full dimensions instead of the preview size.
            // submit() targets no view, so the listener below does all the work with the result.
            Glide.with(this@BackgroundFilterActivity)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .override(
                    Target.SIZE_ORIGINAL,
                    Target.SIZE_ORIGINAL
                )
                .load(imgURL)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap?>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        e?.origin?.let {
                            reportThrowable(it)
                        }
                        this@BackgroundFilterActivity.runOnUiThread {
                            findViewById<LinearLayout>(R.id.loadingLayout).visibility = View.GONE
                        }
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // With both offsets at zero, the decoded bitmap is saved as is, skipping
                        // an extra full-size bitmap.
                        val savedBitmap =
                            if (hue != 0 || saturation != 0) resource?.let {
                                AppUtils.adjustHueSaturation(
                                    it,
                                    hue,
                                    saturation
                                )
                            } else resource
                        // FileOutputStream truncates any earlier file. use closes the stream even
                        // if compress throws, and the bitmap is written as JPEG at quality 95.
                        val defaultPicFile = File(filesDir, "background.png")
                        FileOutputStream(
                            defaultPicFile
                        ).use { output ->
                            savedBitmap?.compress(
                                Bitmap.CompressFormat.JPEG,
                                95,
                                output
                            )
                        }
                        this@BackgroundFilterActivity.runOnUiThread {
                            findViewById<LinearLayout>(R.id.loadingLayout).visibility = View.GONE
                        }

                        val openOptionsIntent = Intent(
                            this@BackgroundFilterActivity,
                            OptionActivity::class.java
                        ).apply {
                            // CLEAR_TOP returns to an existing OptionActivity in the task and
                            // removes the activities above it, instead of stacking a second one.
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        }
                        startActivity(openOptionsIntent)
                        return false
                    }
                })
                .submit()
        } catch (e: Exception) {
            reportThrowable(e)
            // Unlike the preview path, a failure here hides the whole content layout, not just the
            // loading indicator.
            findViewById<ConstraintLayout>(R.id.contentLayout).visibility = View.GONE
        } catch (e: OutOfMemoryError) {
            reportThrowable(e)
            findViewById<ConstraintLayout>(R.id.contentLayout).visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        // An open menu absorbs the back press without counting it toward the interstitial
        // threshold.
        if (isMenuOpen()) {
            closeMenu()
            return
        }
        AppUtils.incrementBackToMainCount(this)
        if (AppConfig.canShowInterstitial(this)) {
            // The callback is attached before show() so that dismissing or failing the ad is what
            // finishes the activity. Dismissal clears the cached ad and resets the back counter.
            AppConfig.getCachedInterstitialAd()?.let {
                it.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            AppConfig.setCachedInterstitialAd(null)
                            AppUtils.resetBackToMainCount(this@BackgroundFilterActivity)
                            finish()
                        }

                        // A failed show discards the cached ad and finishes, but leaves the back
                        // counter untouched.
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            // Called when fullscreen content failed to show.
                            Log.d("appdebug", "AdFailedToShowFullScreenContent")
                            AppConfig.setCachedInterstitialAd(null)
                            finish()
                        }

                        override fun onAdShowedFullScreenContent() {
                            Log.d("appdebug", "AdShowedFullScreenContent")
                        }
                    }
            }
            AppConfig.getCachedInterstitialAd()?.show(this@BackgroundFilterActivity)
        } else {
            super.onBackPressed()
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Uses the same key that onCreate reads first, so recreation restores this URI ahead of
        // the intent and preferences.
        outState.putString(AppUtils.getWallpaperUri(), imgURL)
        super.onSaveInstanceState(outState)
    }
}
