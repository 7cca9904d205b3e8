// Stand-in for the AppsFlyer attribution SDK (com.appsflyer), which is not served: only the members
// that the app calls, written from those calls. No attribution server is reached.
package com.appsflyer;

import java.util.Map;

/**
 * Receives the install attribution results that {@link AppsFlyerLib} hands on.
 */
public interface AppsFlyerConversionListener {
    void onInstallConversionDataLoaded(Map<String, String> conversionData);

    void onInstallConversionFailure(String error);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String error);
}
