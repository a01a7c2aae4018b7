/* Stand-in for the Google consent SDK (not served by any registry here): written from this app's callers; result of ConsentInformation.requestConsentInfoUpdate. */
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
