/*
 * Runs the launch flow. After the splash screen it asks the consent SDK for the user's status,
 * then either shows a GDPR dialog or passes the consent flags to InMobi and starts ads. Starting
 * ads plays a Lottie animation, initializes MobileAds, then loads a native ad into AppConfig and
 * an app-open ad through BaseApplication. The Continue button appears once both ads report done
 * and the animation has stopped, or when the timeout fires. Tapping it shows the app-open ad and
 * then opens MainActivity.
 */
package com.meltalio.wallpaperapps

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import com.google.ads.consent.ConsentInfoUpdateListener
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.ads.mediation.inmobi.InMobiConsent
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.meltalio.freewallpaperforandroid.R
import app.main.AppConfig
import app.main.PreferenceStore
import app.ads.AdLoadCallback
import app.ads.EuChecker
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.json.JSONException
import org.json.JSONObject

class Splash : AppCompatActivity() {
    /**
     * Set by the load callback from BaseApplication; together with isNativeAdDone it gates the
     * Continue button.
     */
    private var isOpenAdDone = false
    private var isNativeAdDone = false
    /**
     * Lets showContinueButton run its body at most once, because the animation end, both ad
     * callbacks and the timeout can each call it.
     */
    private var isContinueShown = false
    private lateinit var adLoader: AdLoader
    /**
     * Delay after startAds before checkAdTimeout forces the Continue button to appear.
     */
    private val adTimeoutMillis = 8000L

    public override fun onBackPressed() {
        super.onBackPressed()
        BaseApplication.initialize()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate for the AndroidX splash screen to
        // take effect.
        installSplashScreen()

        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash)

        // Every Continue control starts hidden; only showContinueButton makes them visible.
        findViewById<ProgressBar>(R.id.progressBar)
                .visibility = View.GONE
        findViewById<Button>(R.id.btnContinue)
                .visibility = View.GONE
        findViewById<TextView>(R.id.txtContinue)
                .visibility = View.GONE
        findViewById<ImageView>(R.id.imgContinue)
                .visibility = View.GONE
        findViewById<Button>(R.id.btnContinue).setOnClickListener { onContinueButtonClicked(it) }

        setProgressVisibility(View.VISIBLE)
        requestConsentInfo()
    }

    /**
     * Asks for the status tied to the publisher id; both outcomes end either in the GDPR dialog or
     * in startAds.
     */
    private fun requestConsentInfo() {
        with(ConsentInformation.getInstance(this)) {
            this.requestConsentInfoUpdate(arrayOf(getString(R.string.publisher_id)), object : ConsentInfoUpdateListener {
                override fun onConsentInfoUpdated(consentStatus: ConsentStatus) {
                    Log.d("appdebug", "onConsentInfoUpdated: Users consent status successfully updated")
                    // Consent is asked for only when the location is EEA or unknown; otherwise the
                    // status is forced to PERSONALIZED and marked as not required.
                    if (this@with.isRequestLocationInEeaOrUnknown()) {
                        when (consentStatus) {
                            ConsentStatus.PERSONALIZED, ConsentStatus.NON_PERSONALIZED -> {
                                Log.i("appdebug", "onConsentInfoUpdated: The user has already provided consent")
                                // consentGiven sends gdpr "1" with gdpr_consent_available true to
                                // InMobi.
                                sendConsentData(true, consentGiven)
                                startAds()
                            }

                            ConsentStatus.UNKNOWN -> {
                                Log.i("appdebug", "onConsentInfoUpdated: Consent status Unknown")
                                showGdprDialog()
                            }

                            else -> {}
                        }
                    } else {
                        Log.i("appdebug", "onConsentInfoUpdated: Non EU user")
                        this@with.setConsentStatus(ConsentStatus.PERSONALIZED)
                        // Outside the EEA, InMobi gets gdpr "0" and gdpr_consent_available false.
                        sendConsentData(false, consentNotRequired)
                        startAds()
                    }
                }

                override fun onFailedToUpdateConsentInfo(errorDescription: String) {
                    Log.i("appdebug", "onFailedToUpdateConsentInfo: User's consent status failed to update : $errorDescription")
                    // On lookup failure the stored preference and EuChecker decide whether to
                    // show the dialog.
                    checkConsent()
                }
            })
        }
    }

    private fun goToNextActivity() {
        Log.d("appdebug", "Go to next activity")
        startActivity(Intent(this, MainActivity::class.java))
        // finish removes the splash, so Back from MainActivity does not return here.
        finish()
    }

    private fun areAllAdsDoneNow(): Boolean = isOpenAdDone && isNativeAdDone

    private fun loadNativeAds() {
        Log.d("appdebug", "loadNativeAds: STARTED")
        // A success goes through onNativeAdLoaded and a failure clears the cached ad to null; both
        // then call onNativeAdReady, so either outcome marks the native side done.
        adLoader = AdLoader.Builder(this, getString(R.string.native_ad_id))
                .forNativeAd { onNativeAdLoaded(it) }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.d("appdebug", adError.message)
                        Log.e("appdebug", "The previous native ad failed to load. Attempting to load another.")
                        AppConfig.setCachedNativeAd(null)
                        onNativeAdReady()
                    }
                })
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    private fun onNativeAdLoaded(nativeAd: NativeAd) {
        Log.d("appdebug", "A native ad loaded successfully. Attempting to load another.")
        AppConfig.setCachedNativeAd(nativeAd)
        onNativeAdReady()
    }

    /**
     * Shows Continue here only if the animation has already stopped; while it plays,
     * onAnimationEnd repeats the check. For example, the native ad arrives at 2 s and the open ad
     * at 3 s while the animation runs to 5 s; at 5 s onAnimationEnd finds both flags true.
     */
    private fun onNativeAdReady() {
        if (isFinishing) return
        isNativeAdDone = true

        if (findViewById<LottieAnimationView>(R.id.animationView).isAnimating
                .not() && areAllAdsDoneNow()
        ) {
            showContinueButton()
        }
    }

    /**
     * The controls are hidden at once; MainActivity opens only when the listener's onAdComplete
     * runs.
     */
    private fun onContinueButtonClicked(view: View?) {
        (application as? BaseApplication)?.showAppOpenAd(
                this,
                object : BaseApplication.OnShowAdCompleteListener {
                    override fun onAdComplete() {
                        goToNextActivity()
                    }
                })

        findViewById<Button>(R.id.btnContinue).visibility = View.GONE
        findViewById<TextView>(R.id.txtContinue).visibility = View.GONE
        findViewById<ImageView>(R.id.imgContinue).visibility = View.GONE
    }

    private fun setProgressVisibility(visibility: Int) {
        findViewById<ProgressBar>(R.id.progressBar).visibility = visibility
    }

    /**
     * The dialog cannot be cancelled, so the OK button is the only way on; the progress bar is
     * hidden while it waits.
     */
    private fun showGdprDialog() {
        if (isFinishing) return
        setProgressVisibility(View.INVISIBLE)

        val gdprDialogBuilder = MaterialAlertDialogBuilder(this, R.style.RoundedMaterialDialog)
                .setView(R.layout.dialog_gdpr)
                .setCancelable(false)

        val gdprDialog = gdprDialogBuilder.show()
        // The views from setView are looked up on the dialog that show returned, and the lookups
        // are null-safe.
        val dialogText = gdprDialog.findViewById<TextView>(R.id.dialogText)
        dialogText?.setText(R.string.dialogContent)
        // LinkMovementMethod makes the links in dialogContent tappable.
        dialogText?.movementMethod = LinkMovementMethod.getInstance()

        val btn = gdprDialog.findViewById<Button>(R.id.dialogButtonOk)
        btn?.setOnClickListener { onGdprAccepted(gdprDialog) }
    }

    private fun onGdprAccepted(dialog: AlertDialog) {
        dialog.dismiss()
        // Stores false under the rate key in the cookies-consent preferences; checkConsent reads
        // this same key and takes false to mean the dialog need not be shown again.
        PreferenceStore.getCookiesConsentKey()
                .let { prefKey ->
                    getSharedPreferences(prefKey, Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean(
                                    PreferenceStore.getRateKey(),
                                    false
                            ).apply()
                }
        sendConsentData(true, consentGiven)
        ConsentInformation.getInstance(this).setConsentStatus(ConsentStatus.PERSONALIZED)
        startAds()
    }

    private fun startAds() {
        // The timeout is posted first, so the 8000 ms window covers MobileAds initialization and
        // both ad loads.
        Handler(Looper.getMainLooper()).postDelayed({ checkAdTimeout() }, adTimeoutMillis)
        findViewById<LottieAnimationView>(R.id.animationView).run {
            // animatorListener lets the end of the animation show Continue if both ads finished
            // while it was playing.
            addAnimatorListener(animatorListener)
            playAnimation()
            visibility = View.VISIBLE
        }
        setProgressVisibility(View.VISIBLE)

        MobileAds.initialize(
                BaseApplication.getInstance()
        ) { initializationStatus: InitializationStatus -> onInitializationComplete(initializationStatus) }
    }

    private fun onInitializationComplete(initializationStatus: InitializationStatus) {
        initializationStatus.adapterStatusMap.entries.forEach { entry ->
            Log.d(
                    "appdebug",
                    "startLoadingAds: Initialization status of Admob is: ${entry.value.initializationState}"
            )
        }

        // Both loads start only after MobileAds reports initialization, and they run in parallel.
        loadNativeAds()

        val app = application as? BaseApplication
        // If the application is not a BaseApplication, no open-ad load starts and isOpenAdDone
        // stays false until the timeout path.
        app?.loadAppOpenAd(this, object : AdLoadCallback {
            override fun onAdLoadFinished() {
                if (isFinishing) return
                Log.d("appdebug", "openAdFinished: Callback called")
                isOpenAdDone = true
                Log.d("appdebug", "openAdFinished: isAllAdsDone = ${areAllAdsDoneNow()}")

                if (findViewById<LottieAnimationView>(R.id.animationView).isAnimating
                        .not() && areAllAdsDoneNow()
                ) {
                    showContinueButton()
                }
            }
        })

    }

    /**
     * Posted once by startAds. It returns early if Continue is already shown or both ads finished,
     * leaving those cases to the ad callbacks or the animation end.
     */
    private fun checkAdTimeout() {
        if (isFinishing || isContinueShown || areAllAdsDoneNow()) return
        Log.d("appdebug", "Ads did not finished loading in MAX_AD_LOADING_TIME")
        showContinueButton()
    }

    private val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            Log.d("appdebug", "Animation start")
        }

        override fun onAnimationEnd(animation: Animator) {
            Log.d("appdebug", "onAnimationEnd: isAllAdsDone = ${areAllAdsDoneNow()}")
            if (areAllAdsDoneNow()) showContinueButton()
        }

        override fun onAnimationCancel(animation: Animator) {
            Log.d("appdebug", "Animation canceled")
        }

        override fun onAnimationRepeat(animation: Animator) {
            Log.d("appdebug", "Animation repeat")
        }
    }

    /**
     * Builds a JSON object with gdpr_consent_available and gdpr ("1" when consent was given, "0"
     * when it is not required) for InMobi.
     */
    fun sendConsentData(consentAvailable: Boolean?, consentNeeded: String) {
        val result = JSONObject()
        try {
            result.put("gdpr_consent_available", consentAvailable)
            result.put("gdpr", consentNeeded)
        } catch (e: JSONException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // Consent flags are handed to InMobiConsent.updateGDPRConsent even if a put failed,
        // possibly with fewer fields.
        InMobiConsent.updateGDPRConsent(result)
    }

    /**
     * The default true means a user who never confirmed the dialog is asked if EuChecker counts
     * them as EU. For example, a stored false, or a non-EU user, makes takeIf give null, so the
     * run branch reports consent not required and starts ads. showGdprDialog returns Unit, which
     * is not null, so the elvis branch is skipped after the dialog.
     */
    fun checkConsent() {
        PreferenceStore.getCookiesConsentKey()
                .let { consentKey ->
                    getSharedPreferences(consentKey, Context.MODE_PRIVATE)
                            .getBoolean(
                                    PreferenceStore.getRateKey(),
                                    true
                            )
                }
                .takeIf { shouldShowDialog -> shouldShowDialog && EuChecker.isEuUser(this) }
                ?.let {
                    showGdprDialog()
                }
                ?: run {
                    sendConsentData(false, consentNotRequired)
                    startAds()
                }
    }

    /**
     * Reached from the animation end, either ad callback or the timeout; isContinueShown makes
     * every call after the first return early.
     */
    fun showContinueButton() {
        if (isFinishing || isContinueShown) return
        Log.d("appdebug", "showContinueButton: Called")
        isContinueShown = true

        findViewById<Button>(R.id.btnContinue).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        findViewById<LottieAnimationView>(R.id.animationView).run {
            visibility = View.GONE
            // The animation is hidden and cancelled so it stops playing once the button is up.
            cancelAnimation()
        }
        findViewById<TextView>(R.id.txtContinue).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.imgContinue).visibility = View.VISIBLE
    }

    companion object {
        /**
         * Passed as the gdpr field to InMobi: "1" when consent was given, "0" when it is not
         * required.
         */
        private const val consentGiven = "1"
        private const val consentNotRequired = "0"
    }
}
