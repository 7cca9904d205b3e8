/*
 * Assembles the session parameters sent to the news backend: location, country, language, screen
 * size, device, OS and app versions, timezone, and hashed identifiers. buildSessionParams places
 * them all under a "session_params" object inside the returned body.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionParamsBuilder {
    final ApiRequestExecutor connection;
    final DeviceIdRequest user;

    public SessionParamsBuilder(ApiRequestExecutor connection, DeviceIdRequest user) {
        this.connection = connection;
        this.user = user;
    }

    static JSONObject buildSessionParams(DeviceIdRequest user) {
        JSONObject body = new JSONObject();
        JSONObject params = new JSONObject();

        try {
            // params is added before it is filled. The body holds that same object, so the later
            // puts appear in the result.
            body.put("session_params", params);
            params.put("product", "mini");
            Location loc = CarrierInfoHolder.getInstance().getLastLocation();
            if (loc != null) {
                JSONObject location = new JSONObject();
                // Location is included only when a last location is known, and each coordinate
                // passes through floorToTenth first.
                location.put("longitude", NetworkTypeHelper.floorToTenth(loc.getLongitude()));
                location.put("latitude", NetworkTypeHelper.floorToTenth(loc.getLatitude()));
                params.put("location", location);
            }

            String country = DeviceInfo.getCountryIso();
            if (TextUtils.isEmpty(country)) {
                // Falls back to the carrier id when no country ISO is available. A null value
                // becomes "", so the uppercasing cannot throw.
                country = DeviceInfo.getCarrierId();
            }

            country = StringUtils.nullToEmpty(country);
            // Locale.US keeps the uppercasing independent of the device language; Turkish rules,
            // for example, would change "i".
            country = country.toUpperCase(Locale.US);
            params.put("country", country);
            params.put("system_language", LocaleUtils.getLanguageCode(LocaleManager.getDefaultLocale()));
            params.put("screen_height", ScreenUtil.getHeight());
            params.put("screen_width", ScreenUtil.getWidth());
            params.put("news_device_id", user.deviceId);
            params.put("manufacturer", Build.MANUFACTURER);
            params.put("phone_model", Build.MODEL);
            params.put("os", "Android/" + Build.VERSION.RELEASE);
            PackageInfo packageInfo = DeviceInfo.getOwnPackageInfo(AppContext.getContext());
            if (packageInfo != null) {
                params.put("app_version", packageInfo.versionName);
            }

            params.put("app_language", Locale.getDefault().toString());
            TimeZone timeZone = TimeZone.getDefault();
            // The offset in milliseconds at the current instant, so it includes daylight saving.
            // For example, UTC+1 gives 3600000.
            params.put("timezone", timeZone.getOffset(System.currentTimeMillis()));
            // The SHA-256 hex digest of the cookie client key. A null digest is sent as "".
            String hexDigest = StringUtils.hexDigest(TrackingConfig.getCookieClientKey(), "SHA-256", false);
            params.put("opera_id", StringUtils.nullToEmpty(hexDigest));
            DiscoverSession discoverId = DiscoverManager.getSession();
            if (discoverId != null) {
                params.put("discover_id", discoverId.clientId);
            }

            String newsAppVersion = DeviceInfo.getVersionName("com.opera.app.news");
            // The news app version is added only when that package's version name is non-empty.
            if (!TextUtils.isEmpty(newsAppVersion)) {
                params.put("news_app_version", newsAppVersion);
            }

            return body;
        } catch (JSONException ignored) {
            // On a JSONException, the body is returned with whatever was put so far.
            return body;
        }
    }
}
