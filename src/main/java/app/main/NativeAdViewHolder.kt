/*
 * Shows a NativeAd in a RecyclerView item whose layout puts a NativeAdView inside a CardView. The
 * constructor registers one set of asset views. bindAd registers them again under different ids,
 * then fills each optional asset or hides it when the ad lacks it. showCard and hideCard toggle
 * the whole card, and AppConfig calls them after binding or when no ad is available.
 */
package app.main

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.meltalio.freewallpaperforandroid.R

class NativeAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The cast throws if the view is missing or is not a NativeAdView.
     */
    private val adView: NativeAdView = itemView.findViewById<View>(R.id.native_ad_view) as NativeAdView

    /**
     * These use the native_ad_* ids, and bindAd overwrites all of them with ad_* ids. They only
     * hold until the first bind.
     */
    init {
        adView.setHeadlineView(itemView.findViewById(R.id.native_ad_headline));
        adView.setBodyView(itemView.findViewById(R.id.native_ad_body));
        adView.setCallToActionView(itemView.findViewById(R.id.native_ad_call_to_action));
        adView.setIconView(itemView.findViewById(R.id.native_ad_icon));
        adView.setPriceView(itemView.findViewById(R.id.native_ad_price));
    }



    /**
     * Looks up the CardView on every call instead of keeping a reference.
     */
    fun hideCard(){
        itemView.findViewById<CardView>(R.id.cardView).visibility = View.GONE
    }


    /**
     * A null ad clears the headline text and hides every other asset view.
     */
    fun bindAd(ad: NativeAd?) {

        val mediaView = adView.findViewById<MediaView>(R.id.ad_media);
        adView.setMediaView(mediaView)
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        (adView.headlineView as? TextView)?.text = ad?.headline

        // Missing text assets become INVISIBLE and keep their space, so the layout does not shift.
        if(ad?.body == null){
            adView.bodyView?.visibility = View.INVISIBLE
        }else{
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as? TextView)?.text = ad.body
        }

        if(ad?.callToAction==null){
            adView.callToActionView?.visibility = View.INVISIBLE
        }else{
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as? Button)?.text = ad.callToAction
        }

        if(ad?.icon == null){
            // Only the icon uses GONE, so a missing icon gives up its space.
            adView.iconView?.visibility = View.GONE
        }else{
            (adView.iconView as? ImageView)?.setImageDrawable(ad.icon?.drawable)
            adView.iconView?.visibility = View.VISIBLE
        }

        if(ad?.price == null){
            adView.priceView?.visibility = View.INVISIBLE
        }else{
            adView.priceView?.visibility = View.VISIBLE
            (adView.priceView as? TextView)?.text = ad.price
        }

        if(ad?.store == null){
            adView.storeView?.visibility = View.INVISIBLE
        }else{
            adView.storeView?.visibility = View.VISIBLE
            (adView.storeView as? TextView)?.text = ad.store
        }

        // The !! is reached only in the non-null branch; the Double rating is converted to the
        // Float that RatingBar takes.
        if(ad?.starRating == null){
            adView.starRatingView?.visibility = View.INVISIBLE
        }else{
            (adView.starRatingView as? RatingBar)
                ?.setRating(ad.starRating!!.toFloat());
            adView.starRatingView?.visibility = View.VISIBLE
        }

        if(ad?.advertiser == null){
            adView.advertiserView?.visibility = View.INVISIBLE
        }else{
            (adView.advertiserView as? TextView)?.text = ad.advertiser
            adView.advertiserView?.visibility = View.VISIBLE
        }

        // Comes after every asset view is registered and filled, so the ad attaches to the
        // finished view.
        adView.setNativeAd(ad)
    }


    /**
     * Makes the whole card visible again after hideCard, with the ad bound beforehand by the
     * caller.
     */
    fun showCard(){
        itemView.findViewById<CardView>(R.id.cardView).visibility = View.VISIBLE
    }


}
