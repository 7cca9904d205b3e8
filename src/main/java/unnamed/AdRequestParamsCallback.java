/*
 * When client data arrives, builds the parameter map for an ad request, encodes it as the request
 * body and posts it to the URL in uriBuilder. The response goes to cookieSource. The values
 * combine ClientConfig fields, live device checks and the personalized-ads setting.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.gms.common.GooglePlayServicesUtil;

import java.net.CookieManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class AdRequestParamsCallback implements AdDataCallback {

    private final AdNetworkClient cacheHolder;
    private final Uri.Builder uriBuilder;
    private final ValueConsumer cookieSource;
    private final String placementKey;
    private final AdSize slotInfo;
    private final int adCount;

    AdRequestParamsCallback(AdNetworkClient cacheHolder,
                            Uri.Builder uriBuilder,
                            ValueConsumer cookieSource,
                            String placementKey,
                            AdSize slotInfo) {
        this.cacheHolder = cacheHolder;
        this.uriBuilder = uriBuilder;
        this.cookieSource = cookieSource;
        this.placementKey = placementKey;
        this.slotInfo = slotInfo;
        // Every request asks for exactly one ad.
        this.adCount = 1;
    }

    @Override
    public final void accept(Object o) {
        ClientConfig data = (ClientConfig) o;
        CookieManager manager = cacheHolder.cookieManagerProvider.get();
        Map<String, Object> params = new HashMap<>();
        // Personalization counts as on only when the setting equals ENABLED. Otherwise the
        // advertising id is sent as an empty string and personalizationEnabled as false.
        boolean personalized = EnabledState.ENABLED.equals(AppInitializer.getSettingsManager().getPersonalizedAds());
        params.put("adCount", adCount);
        params.put("advertisingId", personalized ? BrowserData.getAdvertisingId() : "");
        params.put("androidId", null);
        params.put("appPackageName", data.appPackageName);
        params.put("appVersion", data.appVersion);
        List<String> services = new ArrayList<>();
        // GOOGLE_PLAY is listed only when Play services report success (0) and the Play Store is
        // present. FACEBOOK is listed when any of the three apps is installed. The list may be
        // empty.
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(AppContext.getContext()) == 0
                && DeviceInfo.hasPlayStore()) {
            services.add("GOOGLE_PLAY");
        }
        if (DeviceInfo.hasFacebook() || DeviceInfo.hasFacebookLite() || DeviceInfo.hasInstagram()) {
            services.add("FACEBOOK");
        }
        params.put("availableServices", services);
        params.put("channelId", data.channelId);
        params.put("connectionType", AdNetworkClient.getConnectionType());
        String countryCode = data.countryCode;
        // Falls back to the saved key when the client country code is null or empty.
        params.put("countryCode", TextUtils.isEmpty(countryCode) ? AdNetworkClient.getSavedKey() : countryCode);
        params.put("deviceModel", data.deviceModel);
        params.put("deviceType", ScreenUtil.isLargeTablet() ? "TABLET" : "PHONE");
        params.put("deviceVendor", Build.MANUFACTURER);
        params.put("hashedImei", data.hashedImei);
        params.put("hashedOperaId", data.operaId);
        params.put("languageCode", data.languageCode);
        params.put("operatorCode", data.operatorCode);
        params.put("osType", "ANDROID");
        params.put("osVersion", data.osVersion);
        params.put("personalizationEnabled", personalized);
        params.put("placementKey", placementKey);
        params.put("screenWidth", String.valueOf(ScreenUtil.getWidth()));
        params.put("screenHeight", String.valueOf(ScreenUtil.getHeight()));
        // Locale.US keeps upper-casing independent of the device language; under a Turkish locale,
        // "i" would become a dotted capital.
        params.put("slotStyle", slotInfo.label.toUpperCase(Locale.US));
        String body = new QueryEncoder().encode(params);
        // uriBuilder is only built here, never modified, so calling accept again sends to the same
        // URL.
        AppContext.getRequestQueue().add(new JsonBodyRequest(manager, uriBuilder.build().toString(), cookieSource, body));
    }
}
