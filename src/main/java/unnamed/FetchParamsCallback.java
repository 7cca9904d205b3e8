/*
 * When request data arrives, completes the ad fetch URL and posts a JSON string request whose
 * response goes to cookieSource. It writes the bid token and the ClientConfig fields directly onto
 * uriBuilder. This mirrors AdUrlBuilder.buildParams and appendParams, but without product and
 * without nullToEmpty on the config values. It then adds the network code, fixed flags, the saved
 * IP country and the A/B group.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.net.CookieManager;

final class FetchParamsCallback implements AdDataCallback {
    private final AdNetworkClient cacheHolder;
    private final Uri.Builder uriBuilder;
    private final ValueConsumer cookieSource;

    FetchParamsCallback(AdNetworkClient cacheHolder,
                              Uri.Builder uriBuilder,
                              ValueConsumer cookieSource) {
        this.cacheHolder = cacheHolder;
        this.uriBuilder = uriBuilder;
        this.cookieSource = cookieSource;
    }

    @Override
    public final void accept(Object o) {
        FetchRequestData request = (FetchRequestData) o;
        CookieManager manager = cacheHolder.cookieManagerProvider.get();
        ClientConfig data = request.adData;
        // uriBuilder is modified in place, so each instance must handle data only once, or every
        // parameter repeats.
        uriBuilder.appendQueryParameter("fbbt", request.bidToken);
        uriBuilder.appendQueryParameter("channel", data.channelId);
        // Country prefers the config value and falls back to the client's country code only when
        // that value is null or empty.
        uriBuilder.appendQueryParameter("country",
                TextUtils.isEmpty(data.countryCode) ? AdNetworkClient.getCountryCode() : data.countryCode);
        uriBuilder.appendQueryParameter("hasfb", String.valueOf(data.hasFacebook));
        uriBuilder.appendQueryParameter("hasgp", String.valueOf(data.hasGooglePlay));
        uriBuilder.appendQueryParameter("hasmytarget", String.valueOf(data.hasMyTarget));
        uriBuilder.appendQueryParameter("hasrtb", data.hasRtb);
        uriBuilder.appendQueryParameter("inspkgver", data.installPackageVersion);
        uriBuilder.appendQueryParameter("insreferrer", data.insReferrer);
        // Integer division truncates here and for memory: installTime 1234567 becomes 1234, and
        // memory 3221225472 becomes 3072.
        uriBuilder.appendQueryParameter("instime", String.valueOf(data.installTime / 1000L));
        uriBuilder.appendQueryParameter("language", data.languageCode);
        uriBuilder.appendQueryParameter("lowram", String.valueOf(data.lowRam));
        uriBuilder.appendQueryParameter("manufacturer", data.manufacturer);
        uriBuilder.appendQueryParameter("memory", String.valueOf(data.memory / 1024L / 1024L));
        uriBuilder.appendQueryParameter("model", data.deviceModel);
        uriBuilder.appendQueryParameter("operator", data.operatorCode);
        uriBuilder.appendQueryParameter("opid", data.operaId);
        uriBuilder.appendQueryParameter("os", data.osType);
        uriBuilder.appendQueryParameter("osintver", String.valueOf(data.osIntVersion));
        uriBuilder.appendQueryParameter("osver", data.osVersion);
        uriBuilder.appendQueryParameter("pkgintver", String.valueOf(data.packageIntVersion));
        uriBuilder.appendQueryParameter("pkgver", data.appVersion);
        uriBuilder.appendQueryParameter("pkgname", data.appPackageName);
        uriBuilder.appendQueryParameter("nsid", AdNetworkClient.getCurrentUsername());
        int net;
        // Same lookup as AdUrlBuilder.appendParams. Subtype minus one indexes NET_CODES, and codes
        // 1 to 4 pass through unchanged. An unset slot holds 0 and gives net=0. A subtype below 1
        // or above the array length throws.
        switch (UrlNetworkTypeMap.NET_CODES[AppContext.getNetworkMonitor().getCurrentNetwork().getSubtype() - 1]) {
            case 1:
                net = 1;
                break;
            case 2:
                net = 2;
                break;
            case 3:
                net = 3;
                break;
            case 4:
                net = 4;
                break;
            default:
                net = 0;
                break;
        }
        uriBuilder.appendQueryParameter("net", String.valueOf(net));
        uriBuilder.appendQueryParameter("adpos0", "true");
        uriBuilder.appendQueryParameter("features", Integer.toString(13));
        // ip_country is added only when a saved key is present, whereas country is always sent.
        String ipCountry = AdNetworkClient.getSavedKey();
        if (!TextUtils.isEmpty(ipCountry)) {
            uriBuilder.appendQueryParameter("ip_country", ipCountry);
        }
        // A missing A/B group is sent as an empty abgroup value rather than left out.
        uriBuilder.appendQueryParameter("abgroup", StringUtils.nullToEmpty(AbTestingConfig.getInstance().getTestGroup()));
        AppContext.getRequestQueue().add(new JsonStringRequest(manager, uriBuilder.build().toString(), cookieSource));
    }
}
