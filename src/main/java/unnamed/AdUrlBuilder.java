/*
 * Assembles query strings for ad config requests from ClientConfig. buildParams turns the client
 * data into a string map. appendParams writes that map onto a Uri.Builder and then adds fixed
 * flags, the network code, the country fields and the A/B group. ConfigUrlCallback and
 * ImpressionUrlCallback call both methods, in that order.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class AdUrlBuilder {
    /**
     * Both URLs are read once from baseUrlProvider when the class loads.
     */
    public static final String CONFIG_URL =
                     AdNetworkClient.baseUrlProvider.get() + "/config";
    public static final String FETCH_URL =
                     AdNetworkClient.baseUrlProvider.get() + "/fetch";

    public final AdNetworkClient context;


    public AdUrlBuilder(AdNetworkClient context) {
        this.context = context;
    }

    /**
     * The map is a HashMap, so parameter order in the URL is unspecified. Null values are kept
     * here and become empty strings in appendParams.
     */
    static Map<String, String> buildParams(ClientConfig data) {
        Map<String, String> params = new HashMap<>();
        params.put("channel", data.channelId);
        params.put("hasfb", String.valueOf(data.hasFacebook));
        params.put("hasgp", String.valueOf(data.hasGooglePlay));
        params.put("hasmytarget", String.valueOf(data.hasMyTarget));
        params.put("hasrtb", data.hasRtb);
        params.put("inspkgver", data.installPackageVersion);
        params.put("insreferrer", data.insReferrer);
        // Integer division truncates here and for memory: installTime 1234567 gives 1234, and
        // memory 3221225472 gives 3072.
        params.put("instime", String.valueOf(data.installTime / 1000L));
        params.put("language", data.languageCode);
        params.put("lowram", String.valueOf(data.lowRam));
        params.put("manufacturer", data.manufacturer);
        params.put("memory", String.valueOf(data.memory / 1024L / 1024L));
        params.put("model", data.deviceModel);
        params.put("operator", data.operatorCode);
        params.put("opid", data.operaId);
        params.put("os", data.osType);
        params.put("osintver", String.valueOf(data.osIntVersion));
        params.put("osver", data.osVersion);
        params.put("pkgintver", String.valueOf(data.packageIntVersion));
        params.put("pkgver", data.appVersion);
        params.put("pkgname", data.appPackageName);
        params.put("product", data.product);
        return params;
    }

    /**
     * appendQueryParameter adds rather than replaces, so calling this twice on one builder repeats
     * every parameter.
     */
    static void appendParams(Uri.Builder builder, Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), StringUtils.nullToEmpty(entry.getValue()));
        }
        builder.appendQueryParameter("adpos0", "true");
        builder.appendQueryParameter("features", Integer.toString(13));
        int net;
        // The current subtype minus one indexes NET_CODES. For example, the WIFI subtype finds 1
        // and sends net=1, while an unset slot holds 0 and falls to the default. A subtype below 1
        // or above the array length would index out of range.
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
        builder.appendQueryParameter("net", String.valueOf(net));
        builder.appendQueryParameter("nsid", AdNetworkClient.getCurrentUsername());
        // Unlike the fetch path, country always comes from the client here, never from ClientConfig.
        builder.appendQueryParameter("country", AdNetworkClient.getCountryCode());
        String ipCountry = AdNetworkClient.getSavedKey();
        if (!TextUtils.isEmpty(ipCountry)) {
            builder.appendQueryParameter("ip_country", ipCountry);
        }
        builder.appendQueryParameter("abgroup", StringUtils.nullToEmpty(AbTestingConfig.getInstance().getTestGroup()));
    }

    static final void sendUrl(ValueConsumer callback, String url) {
        callback.accept(url);
    }
}
