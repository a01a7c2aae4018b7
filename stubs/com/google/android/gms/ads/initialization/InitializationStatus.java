/* Stand-in for Google Mobile Ads (not served by any registry here): written from this app's callers; the adapters' states after initialization. */
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
