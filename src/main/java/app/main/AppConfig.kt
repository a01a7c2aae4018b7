/*
 * Handles ad loading for the app. The companion keeps one interstitial and one native ad in static
 * slots that every caller shares. Each AppConfig instance loads native ads for its own ad unit
 * into a NativeAdViewHolder. loadInterstitial fills an empty interstitial slot, and
 * showInterstitialIfNeeded empties it after showing, so another load is needed before the next
 * show. fetchAd first shows any cached native ad, then starts a load through one reused AdLoader.
 * A loaded ad replaces the cache and is bound to the holder passed most recently.
 */
package app.main

import android.app.Activity
import android.content.Context
import android.util.Log
import app.ads.AdHelper
import app.ads.NativeAdListener
import app.ads.AppUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.meltalio.freewallpaperforandroid.R
import com.meltalio.wallpaperapps.BaseApplication

class AppConfig(private val adUnitId: String) {

    companion object {

        /**
         * Shared across all instances and callers; null means no interstitial is ready to show.
         */
        private var cachedInterstitialAd: InterstitialAd? = null

        /**
         * The last native ad delivered by any loader; fetchAd and the failure callback fall back
         * to it.
         */
        private var cachedNativeAd: NativeAd? = null

         fun getCachedInterstitialAd(): InterstitialAd? {
            return cachedInterstitialAd
        }

         fun setCachedInterstitialAd(ad: InterstitialAd?) {
            this.cachedInterstitialAd = ad
        }

        fun getCachedNativeAd(): NativeAd? {
            return cachedNativeAd
        }

        fun setCachedNativeAd(ad: NativeAd?) {
            this.cachedNativeAd = ad
        }

        /**
         * Ad unit of the banners on the filter and option screens.
         */
        val bannerAdUnitId: String
            get() = BaseApplication.getInstance().getString(R.string.banner_ad_id)

        /**
         * The same rule as showInterstitialIfNeeded: an interstitial is cached and the back count
         * is even. Nothing is shown here.
         */
        fun canShowInterstitial(context: Activity): Boolean =
            getCachedInterstitialAd() != null && AppUtils.getBackToMainCount(context) % 2 == 0

        fun loadInterstitial(){
            // Only a cached ad stops the request; a request still in flight does not.
            if(getCachedInterstitialAd()!=null){
                Log.d("appdebug", "onAdLoaded: INTERSTITIAL is ALREADY LOADED != null")
                return
            }
            InterstitialAd.load(BaseApplication.getInstance(),BaseApplication.getInstance().getString(R.string.interstitial_ad_id), AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(p0: LoadAdError) {
                        super.onAdFailedToLoad(p0)
                        Log.d("appdebug", "onAdLoaded: INTERSTITIAL FAILED TO LOAD")
                        // Leaves the slot empty, so a later loadInterstitial call tries again.
                        setCachedInterstitialAd(null)
                    }

                    override fun onAdLoaded(interstitial: InterstitialAd) {
                        super.onAdLoaded(interstitial)
                        Log.d("appdebug", "onAdLoaded: INTERSTITIAL LOADED")
                        // Stays visible through getCachedInterstitialAd until
                        // showInterstitialIfNeeded clears it.
                        setCachedInterstitialAd(interstitial)
                    }
                }
            )
        }



         /**
          * Shows only on even counts: counts 0, 2 and 4 show, while 1 and 3 do not. The shown ad is
          * cleared from the cache, so the next loadInterstitial loads a new one.
          */
         fun showInterstitialIfNeeded(context: Activity): Boolean {
             val noOfGetBackToMainActivity = AppUtils.getBackToMainCount(context)
             Log.d("appdebug", "showInterstitialIfNeeded: noOfGetBackToMainActivity = $noOfGetBackToMainActivity")
             if(getCachedInterstitialAd()!=null && noOfGetBackToMainActivity % 2 ==0){
                 getCachedInterstitialAd()?.show(context)
                 // Clearing right after show means this path never shows the same ad object twice.
                 setCachedInterstitialAd(null)
                 Log.d("appdebug", "showInterstitialIfNeeded: INTERSTITIAL NEEDS TO BE SHOWN")
                 return true
            }
            else {
                Log.d("appdebug", "showInterstitialIfNeeded: INTERSTITIAL WILL NOT BE SHOWN")
                return false
            }
        }
    }

    /**
     * Built once per instance and used only by the AdLoader that fetchAd builds.
     */
    private val adOptions = NativeAdOptions.Builder()
        .setReturnUrlsForImageAssets(false)
        .setAdChoicesPlacement(3)
        .build()

    /**
     * Replaced on each fetchAd call, and the loader callbacks read it at delivery time. A result
     * therefore goes to the latest holder, not to the one that started the load.
     */
    private var holder : NativeAdViewHolder? = null
    /**
     * Created on the first fetchAd and then reused. Its callbacks keep the context from that first
     * call, and later contexts are not used for it.
     */
    private var adLoader: AdLoader? = null
    /**
     * Guards holder and adLoader inside fetchAd; the loader callbacks do not take this lock.
     */
    private val lock = Any()


    fun fetchAd(context: Context?, holder: NativeAdViewHolder?) {
        // A null context or holder returns before any state changes.
        if (context == null || holder == null) return
        synchronized(lock) {
            this.holder = holder
            Log.i("AdFetcher","AdFetcher called")

            val cachedNativeAd = AppConfig.cachedNativeAd

            // A cached ad appears at once, and a fresh load still follows unless one is already in
            // flight.
            if (cachedNativeAd != null) {
                this.holder?.bindAd(cachedNativeAd)
                this.holder?.showCard()
                Log.i("AdFetcher","Holder populated with cached ad")
            }

            // Returning here still keeps the new holder, so the pending load's result lands in it.
            if (adLoader?.isLoading == true) {
                Log.i("AdFetcher","AdFetcher is already loading an ad")
                return
            }

            if (adLoader == null) {
                adLoader = AdLoader.Builder(context, adUnitId)
                    .withNativeAdOptions(adOptions)
                    .forNativeAd { ad ->
                        AppConfig.cachedNativeAd = ad
                        this@AppConfig.holder?.bindAd(ad)
                        this@AppConfig.holder?.showCard()
                        (context as? NativeAdListener)?.onNativeAdLoaded(ad)
                        Log.i("AdFetcher","Ad is loaded successfully and it is cached")
                    }
                    .withAdListener(object : AdListener() {
                        override fun onAdFailedToLoad(p0: LoadAdError) {
                            super.onAdFailedToLoad(p0)
                            Log.e("AdFetcher", AdHelper.getErrorMessage(p0.code))

                            // On failure the cached ad, if there is one, is shown instead; the
                            // card hides only when nothing is cached.
                            if (getCachedNativeAd() != null) {
                                this@AppConfig.holder?.bindAd(getCachedNativeAd())
                                this@AppConfig.holder?.showCard()
                                Log.i("AdFetcher","Holder populated with cached ad")
                            } else {
                                this@AppConfig.holder?.hideCard()
                            }

                        }

                    })
                    .build()
            }

            // Sent on every call that gets past the in-flight check, including the first.
            adLoader?.loadAd(AdRequest.Builder().build())

        }
    }


}
