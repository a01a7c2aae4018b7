/*
 * Robolectric tests cover the Splash activity and BaseApplication's app-open ad handling. They
 * check the consent dialog and what consent is stored and logged, when Continue appears, what Back
 * resets, and how app-open ads load and show. Consent sent to the ad SDK is read back by parsing
 * the JSON in the last log line under the consent tag, and ad events are counted as exact log
 * messages under "appdebug". The Choreographer is paused in setUp, so idle(duration) moves both
 * the clock and the animation frames. That lets a test step past the splash animation or the
 * Continue timeout.
 */
package com.meltalio.wallpaperapps

import android.app.Activity
import android.net.ConnectivityManager
import android.os.Looper
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.ads.AdLoadCallback
import app.ads.AppUtils
import app.main.AppConfig
import app.main.PreferenceStore
import com.airbnb.lottie.LottieAnimationView
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.meltalio.freewallpaperforandroid.R
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration
import java.util.TimeZone

/** Splash: consent, ads start, Continue, Back; and BaseApplication's app-open ad rules. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    /**
     * This getter reads the Application again on each use, so it always refers to the current
     * test's instance.
     */
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication
    private val consent get() = ConsentInformation.getInstance(app)

    @Before
    fun setUp() {
        // Frames follow the clock, so the splash animation takes its 1.5 s.
        ShadowChoreographer.setPaused(true)
        // The cached native ad is static, so it is cleared before each test so that none starts
        // with an ad.
        AppConfig.setCachedNativeAd(null)
    }

    @Test
    fun consentIsAskedOnFirstLaunchThenAdsStartWithoutAsking() {
        // The first launch has no stored consent, so the consent dialog is shown.
        launch()
        val dialog = ShadowDialog.getLatestDialog()
        val text = dialog.findViewById<TextView>(R.id.dialogText)!!
        assertTrue(text.movementMethod is LinkMovementMethod)
        // The dialog text carries exactly two links, and LinkMovementMethod makes them clickable.
        assertEquals(2, (text.text as Spanned).getSpans(0, text.length(), URLSpan::class.java).size)
        dialog.findViewById<Button>(R.id.dialogButtonOk)!!.performClick()
        assertFalse(dialog.isShowing)
        // The default is true, so this passes only if OK wrote false under that key in that
        // preferences file.
        assertFalse(app.getSharedPreferences(PreferenceStore.getCookiesConsentKey(), 0)
                .getBoolean(PreferenceStore.getRateKey(), true))
        assertEquals(ConsentStatus.PERSONALIZED, consent.consentStatus)
        // Accepting sends gdpr "1" with consent marked available.
        assertEquals("1", lastConsentSent().getString("gdpr"))
        assertTrue(lastConsentSent().getBoolean("gdpr_consent_available"))

        // The log is cleared so that the lookups below read only the second launch's lines.
        ShadowLog.clear()
        val splash = launch()
        // The count is still one, so the second launch asked nothing.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertEquals("1", lastConsentSent().getString("gdpr"))
        // Both ads have answered, but Continue waits for the animation to end.
        assertTrue(splash.findViewById<LottieAnimationView>(R.id.animationView)!!.isAnimating)
        assertEquals(View.GONE, splash.findViewById<Button>(R.id.btnContinue)!!.visibility)
        // Two seconds passes the animation's 1.5 s end, and then all three Continue views show.
        idle(Duration.ofSeconds(2))
        for (id in listOf(R.id.btnContinue, R.id.txtContinue, R.id.imgContinue)) {
            assertEquals(View.VISIBLE, splash.findViewById<View>(id)!!.visibility)
        }
        assertNotNull(AppConfig.getCachedNativeAd())
    }

    @Test
    fun failedLookupAsksOnlyInEuropeAndOnlyUntilAccepted() {
        // Offline, the consent lookup fails, and the tests below show that the time zone then
        // decides whether to ask.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val zone = TimeZone.getDefault()
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
            val outside = launch()
            assertEquals(0, ShadowDialog.getShownDialogs().size)
            // Outside Europe there is no dialog, gdpr "0" is sent, and the animation runs straight
            // away.
            assertEquals("0", lastConsentSent().getString("gdpr"))
            assertEquals(View.VISIBLE, outside.findViewById<View>(R.id.animationView)!!.visibility)

            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"))
            launch()
            assertEquals(1, ShadowDialog.getShownDialogs().size)
            ShadowDialog.getLatestDialog().findViewById<Button>(R.id.dialogButtonOk)!!.performClick()
            launch()
            // After OK in Paris, a third launch adds no dialog, so the count stays at one.
            assertEquals(1, ShadowDialog.getShownDialogs().size)
            assertEquals("0", lastConsentSent().getString("gdpr"))
        } finally {
            // The default zone is global to the JVM, so it is restored even when an assertion
            // fails.
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun continueAppearsAfterEightSecondsWhenTheOpenAdNeverAnswers() {
        // Two splashes accept consent together: the second asks for the app-open ad while the
        // first one's load runs, so its request is dropped and only the timeout brings Continue.
        val splashes = List(2) { launch() to ShadowDialog.getLatestDialog() }
        splashes.forEach { it.second.findViewById<Button>(R.id.dialogButtonOk)!!.performClick() }
        val splash = splashes[1].first
        // At seven seconds Continue is still hidden. One more second reaches the eight-second
        // timeout.
        idle(Duration.ofSeconds(7))
        assertEquals(View.GONE, splash.findViewById<Button>(R.id.btnContinue)!!.visibility)
        idle(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, splash.findViewById<Button>(R.id.btnContinue)!!.visibility)
    }

    @Test
    fun continueShowsTheAppOpenAdThenOpensMain() {
        // Consent is stored in advance so that no dialog blocks the splash.
        consent.setConsentStatus(ConsentStatus.PERSONALIZED)
        val splash = launch()
        idle(Duration.ofSeconds(2))
        splash.findViewById<Button>(R.id.btnContinue)!!.performClick()
        assertEquals(View.GONE, splash.findViewById<Button>(R.id.btnContinue)!!.visibility)
        // Continue hides itself, and MainActivity does not start until the ad has shown.
        assertNull(shadowOf(splash).nextStartedActivity)
        idle(Duration.ofMillis(200))
        // One shown-ad log line after 200 ms, and only then is MainActivity started.
        assertEquals(1, logCount("onAdShowedFullScreenContent."))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }

    @Test
    fun backOnSplashResetsSharedState() {
        consent.setConsentStatus(ConsentStatus.PERSONALIZED)
        val splash = launch()
        // Sets the three pieces of shared state that Back on the splash must undo.
        AppUtils.incrementBackToMainCount(app)
        BaseApplication.isAdSuppressed = true
        assertNotNull(AppConfig.getCachedNativeAd())
        splash.onBackPressed()
        assertEquals(0, AppUtils.getBackToMainCount(app))
        assertNull(AppConfig.getCachedNativeAd())
        assertFalse(BaseApplication.isAdSuppressed)
    }

    @Test
    fun appOpenAdLoadsOneAtATime() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val answers = IntArray(3)
        // Two loads are started before any answers. Only the first callback runs, because the
        // second request is dropped while a load is running.
        app.loadAppOpenAd(activity, loaded { answers[0]++ })
        app.loadAppOpenAd(activity, loaded { answers[1]++ })
        idle(Duration.ofMillis(200))
        assertEquals(listOf(1, 0, 0), answers.toList())
        assertEquals(1, logCount("onOpenAppAdLoaded."))
        // A fresh ad is there: answered at once, no new load.
        app.loadAppOpenAd(activity, loaded { answers[2]++ })
        // Checked without idling: the third callback ran synchronously because a fresh ad was
        // already held.
        assertEquals(listOf(1, 0, 1), answers.toList())
        idle(Duration.ofMillis(200))
        assertEquals(1, logCount("onOpenAppAdLoaded."))
    }

    @Test
    fun appOpenAdIsShownOnceAndNotWhenOlderThanFourHours() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val network = shadowOf(connectivity)
        val online = connectivity.activeNetworkInfo
        var completed = 0
        // Shown from the load callback: the new ad already counts as fresh.
        app.loadAppOpenAd(activity, loaded { repeat(2) { app.showAppOpenAd(activity, done { completed++ }) } })
        // Going offline before the looper runs means that no new ad can load once this one is
        // dismissed.
        network.setActiveNetworkInfo(null)
        idle(Duration.ofMillis(200))
        assertEquals(1, completed)
        assertEquals(1, logCount("onAdShowedFullScreenContent."))
        // The dismissed ad is dropped (and offline no other comes): go on at once, no ad.
        app.showAppOpenAd(activity, done { completed++ })
        assertEquals(2, completed)

        // Back online, a new ad is loaded with no callback. Then it is aged below.
        network.setActiveNetworkInfo(online)
        idle(Duration.ofMillis(200))
        app.loadAppOpenAd(activity, null)
        idle(Duration.ofMillis(200))
        // 4 × 3,600,000 = 14,400,000 ms, exactly four hours, which is old enough that the show is
        // refused.
        ageLoadedAd(4 * 3_600_000L)
        app.showAppOpenAd(activity, done { completed++ })
        assertEquals(3, completed)
        idle(Duration.ofMillis(200))
        // The shown count is still the one from before, so the aged ad was never shown, and
        // completion came at once.
        assertEquals(1, logCount("onAdShowedFullScreenContent."))
    }

    /**
     * The manager reads the time from java.util.Date, which Robolectric's clock does not move, so
     * the loaded ad's time is set back instead.
     */
    private fun ageLoadedAd(millis: Long) {
        // appOpenAdManager is a static field on BaseApplication, which is why it is read with a
        // null receiver.
        val manager = BaseApplication::class.java.getDeclaredField("appOpenAdManager")
                .apply { isAccessible = true }.get(null)
        // Moves the load time back by the given milliseconds, so the ad looks that much older.
        manager.javaClass.getDeclaredField("loadTime").apply { isAccessible = true }
                .let { it.setLong(manager, it.getLong(manager) - millis) }
    }

    private fun loaded(block: () -> Unit) = object : AdLoadCallback {
        override fun onAdLoadFinished() = block()
    }

    private fun done(block: () -> Unit) = object : BaseApplication.OnShowAdCompleteListener {
        override fun onAdComplete() = block()
    }

    private fun launch(): Splash =
            Robolectric.buildActivity(Splash::class.java).setup().get().also { idle(Duration.ofMillis(500)) }

    private fun lastConsentSent() =
            JSONObject(ShadowLog.getLogsForTag("InMobiConsent").last().msg.substringAfter(": "))

    /**
     * Counts exact matches only, so the message must include its trailing period.
     */
    private fun logCount(msg: String) = ShadowLog.getLogsForTag("appdebug").count { it.msg == msg }

    private fun idle(duration: Duration) {
        repeat(10) {
            // The duration is split into ten steps, for example two seconds as ten 200 ms steps. A
            // 10 ms real sleep after each gives background threads time to post results.
            shadowOf(Looper.getMainLooper()).idleFor(duration.dividedBy(10))
            Thread.sleep(10)
        }
    }
}
