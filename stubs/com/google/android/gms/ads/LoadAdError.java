/* Stand-in for Google Mobile Ads (not served by any registry here): written from this app's callers; the error a failed load reports. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
