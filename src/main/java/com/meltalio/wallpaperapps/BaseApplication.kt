package com.meltalio.wallpaperapps

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import app.main.AppConfig
import appbase.ApplicationBase
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.meltalio.freewallpaperforandroid.R
import app.ads.AdLoadCallback
import app.ads.AppUtils
import java.util.Date

/**
 * Application that owns the single app open ad manager and tracks the last started activity, so
 * ads can be loaded and shown from any screen.
 */
class BaseApplication : ApplicationBase(), Application.ActivityLifecycleCallbacks {

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        mContext = this
        // Must be assigned before registering callbacks, because onActivityStarted reads
        // appOpenAdManager.isShowingAd.
        appOpenAdManager = AppOpenAdManager()
        registerActivityLifecycleCallbacks(this)

        Log.d("appdebug", "onCreate: Application is created")
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Update the currentActivity only if an ad is not showing.
        if (!appOpenAdManager.isShowingAd) {
            // The ad's own full-screen activity starts while isShowingAd is true, so it is never
            // recorded here.
            currentActivity = activity
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    // Loads and shows app open ads; a loaded ad is used only within 4 hours.
    private inner class AppOpenAdManager {
        private var appOpenAd: AppOpenAd? = null
        private var isLoadingAd = false
        var isShowingAd = false

        /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad. */
        private var loadTime: Long = 0

        //Utility method to check if ad was loaded less than numHours hours ago.
        //numHours the number of hours that has passed since ad was loaded
        //true if time that has passed since loading the ad is less than numHours hours, false otherwise
        private fun wasLoadedWithinHours(numHours: Long): Boolean {
            // Works because loadTime is set on load; with loadTime still 0 the difference is huge
            // and the check fails.
            val dateDifference: Long = Date().time - loadTime
            val numMilliSecondsPerHour: Long = 3600000
            // For 4 hours the limit is 3600000 * 4 = 14400000 ms.
            return dateDifference < (numMilliSecondsPerHour * numHours)
        }

        //Check if ad exists and can be shown within 4 hours
        private fun isAdAvailable(): Boolean {
            // An ad older than 4 hours counts as unavailable even though the reference is still
            // held.
            return appOpenAd != null && wasLoadedWithinHours(4)
        }

        fun loadAd(context: Context, onAdLoadedAction: AdLoadCallback?) {
            Log.d("appdebug", "loadOpenAppAd: STARTED")
            // Do not load a new ad if it is:
            // 1. is loading
            // 2. there Is Loaded ad Already
            if (isLoadingAd || isAdAvailable()) {
                // The callback fires only when a usable ad already exists; while a load is in
                // flight it is dropped, and the running load reports to its own callback instead.
                if (!isLoadingAd && isAdAvailable() && onAdLoadedAction != null) {
                    onAdLoadedAction.onAdLoadFinished()
                }
                Log.d("appdebug", "loadAd: isLoadingAd || isAdAvailable() = " +
                        (isLoadingAd || isAdAvailable()) + " RETURN")
                return
            }
            //Create new ad
            isLoadingAd = true //new ad creating has been started
            val request: AdRequest = AdRequest.Builder().build()
            AppOpenAd.load(
                context, getString(R.string.open_app_ad_id), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        Log.d("appdebug", "onOpenAppAdLoaded.")

                        appOpenAd = ad
                        // Cleared before the callback so a caller that reacts by calling loadAd
                        // again sees the finished state.
                        isLoadingAd = false //ad has been loaded
                        // Set before the callback, so code inside onAdLoadFinished that checks
                        // availability sees the new ad as fresh.
                        loadTime = Date().time

                        onAdLoadedAction?.onAdLoadFinished()
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        Log.d("appdebug", "onOpenAppFailedToLoad: "
                                + loadAdError.message)
                        //if loading ad failed, disable loading
                        isLoadingAd = false
                        // The callback runs on failure too, so callers waiting on it are never
                        // left hanging; they must check availability themselves.
                        onAdLoadedAction?.onAdLoadFinished()
                    }
                })
        }
        // Shows the ad if one isn't already shown.
        fun showAd(activity: Activity, onShowAdCompleteListener: OnShowAdCompleteListener) {

            // If the app open ad is already shown, return immediately (as we can not show ad twice).
            if (isShowingAd) {
                Log.d("appdebug", "The app open ad is already showing.")
                return
            }

            // If the app open ad is not available yet, invoke the callback then load the ad.
            if (!isAdAvailable()) {
                Log.d("appdebug", "The app open ad is not ready yet.")
                // The listener is told to continue at once; the load started next is only for a
                // later show.
                onShowAdCompleteListener.onAdComplete()
                loadAd(activity, null) //start to load the ad for next time.
                return
            }
            Log.d("appdebug", "Will show ad.")
            appOpenAd!!.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    // Set the reference to null so isAdAvailable() returns false.
                    appOpenAd = null
                    isShowingAd = false
                    Log.d("appdebug", "on APPOpenAd DismissedFullScreenContent.")

                    onShowAdCompleteListener.onAdComplete()

                    loadAd(activity, null)  //load the ad.
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Called when fullscreen content failed to show.
                    // Set the reference to null so isAdAvailable() returns false.
                    appOpenAd = null
                    isShowingAd = false
                    Log.d("appdebug", "onAdFailedToShowFullScreenContent: "
                            + adError.message)

                    onShowAdCompleteListener.onAdComplete()

                    loadAd(activity, null)  //start to load another new one.
                }

                override fun onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    Log.d("appdebug", "onAdShowedFullScreenContent.")
                }
            })
            // Set before show so a second showAd call during the transition returns early.
            isShowingAd = true

            appOpenAd!!.show(activity)
        }
    }

    companion object {
        /**
         * Set in onCreate; getInstance throws if called before the Application is created.
         */
        private lateinit var mContext: BaseApplication
        private lateinit var appOpenAdManager: AppOpenAdManager
        private var currentActivity: Activity? = null
        var isAdSuppressed = false

        fun getInstance() : BaseApplication {
            return mContext
        }

        /**
         * Resets shared config and re-enables ads.
         */
        fun initialize() {
            AppUtils.resetBackToMainCount(getInstance())
            AppConfig.setCachedNativeAd(null)
            isAdSuppressed = false
        }
    }

    /**
     * The callback may run immediately when a fresh ad already exists, or later when loading ends,
     * successfully or not.
     */
    fun loadAppOpenAd(context: Activity, onAdLoadComplete: AdLoadCallback?) {
        appOpenAdManager.loadAd(
            context,
            onAdLoadComplete
        )
    }

    fun showAppOpenAd(activity: Activity,
                      onShowAdCompleteListener: OnShowAdCompleteListener) {
        appOpenAdManager.showAd(
            activity,
            onShowAdCompleteListener
        )
    }

    //Interface definition of callback to be invoked when the app open ad is complete.
    interface OnShowAdCompleteListener {
        fun onAdComplete()
    }
}
