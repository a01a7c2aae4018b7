package app.ads

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.meltalio.freewallpaperforandroid.R

object AdHelper {

    /**
     * Headline, body and call-to-action views are cast to non-null types, so showNativeAd must
     * assign them before this runs or it throws a NullPointerException.
     */
    private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        (adView.headlineView as TextView).text = nativeAd.headline
        (adView.bodyView as TextView).text = nativeAd.body
        (adView.callToActionView as Button).text = nativeAd.callToAction

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        val icon = nativeAd.icon
        if (icon == null) {
            // INVISIBLE keeps the icon's layout space, so the other assets do not move when an ad
            // has no icon.
            adView.iconView?.visibility = View.INVISIBLE
        } else {
            (adView.iconView as? ImageView)?.setImageDrawable(icon.drawable)
            adView.iconView?.visibility = View.VISIBLE
        }
        if (nativeAd.price == null) {
            adView.priceView?.visibility = View.INVISIBLE
        } else {
            adView.priceView?.visibility = View.VISIBLE
            (adView.priceView as? TextView)?.text = nativeAd.price
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd)
    }

    fun showNativeAd(activity: AppCompatActivity, adPlaceholder: FrameLayout, ad: NativeAd?) {
        // This is inflated with a null parent, so the root's layout params are not applied until
        // addView attaches it.
        val adView = activity.layoutInflater.inflate(R.layout.ad_native, null) as NativeAdView
        adView.headlineView = adView.findViewById(R.id.native_ad_headline)
        adView.bodyView = adView.findViewById(R.id.native_ad_body)
        adView.priceView = adView.findViewById(R.id.native_ad_price)
        adView.iconView = adView.findViewById(R.id.native_ad_icon)
        adView.callToActionView = adView.findViewById(R.id.native_ad_call_to_action)
        if (ad != null) {
            adPlaceholder.visibility = View.VISIBLE
            populateNativeAdView(ad, adView)
            // The new ad replaces any earlier one in the placeholder.
            adPlaceholder.removeAllViews()
            adPlaceholder.addView(adView)
        } else {
            adPlaceholder.removeAllViews()
            adPlaceholder.visibility = View.GONE
        }
    }


    /**
     * Adds a standard banner to [container] and starts loading it.
     */
    fun loadBanner(activity: Activity, container: FrameLayout, adUnitId: String) {
        val adView = AdView(activity)
        adView.setAdUnitId(adUnitId)
        adView.setAdSize(AdSize.BANNER)
        container.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }

    /**
     * Any code not listed maps to the unknown message, so this never returns null.
     */
    fun getErrorMessage(errorCode: Int): String? {
        return when (errorCode) {
            AdRequest.ERROR_CODE_INTERNAL_ERROR -> "Ads: Internal error"
            AdRequest.ERROR_CODE_INVALID_REQUEST -> "Ads: Invalid request"
            AdRequest.ERROR_CODE_NETWORK_ERROR -> "Ads: Network error"
            AdRequest.ERROR_CODE_NO_FILL -> "Ads: No fill"

            else -> "Ads: Unknown error"
        }
    }

}
