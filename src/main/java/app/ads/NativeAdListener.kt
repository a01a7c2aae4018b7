/*
 * Callback delivering a loaded NativeAd; the argument may be null.
 */
package app.ads

import com.google.android.gms.ads.nativead.NativeAd

/**
 * 原生广告加载接口
 *
 */
interface NativeAdListener {
    fun onNativeAdLoaded(ad: NativeAd?)
}
