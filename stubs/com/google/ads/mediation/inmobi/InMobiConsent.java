/* Stand-in for the InMobi mediation adapter (not served by any registry here): written from this app's
 * callers; logs the consent object it is given under the tag "InMobiConsent". */
package com.google.ads.mediation.inmobi;

import android.util.Log;

import org.json.JSONObject;

public final class InMobiConsent {

    private InMobiConsent() {
    }

    public static void updateGDPRConsent(JSONObject consentObject) {
        Log.i("InMobiConsent", "updateGDPRConsent: " + consentObject);
    }
}
