/*
 * Converts between the ad server's JSON and the SDK's entity objects. parseAdResponse walks the
 * response from the top down (ads, then ad parts, then trackers, then URLs), building
 * CreativeMeta, AdTracker, AdContent and Creative objects, and wraps them with the optional fetch
 * config in an AdData. parseConfigResponse does the same for a flat status, message and data
 * reply. buildAdRequest goes the other way: createRequestParams gathers device, app and location
 * values from AdStorage, SdkConfig and NetworkUtil into an AdRequest, and its getters are then
 * written out as JSON keys. Failures are swallowed and show up only as a null or empty-string
 * result.
 */
package com.opera.ad.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.opera.ad.CreativeType;
import com.opera.ad.AdClickType;
import com.opera.ad.AdOperationType;
import com.opera.ad.entity.AdContent;
import com.opera.ad.entity.AdSize;
import com.opera.ad.entity.AdTracker;
import com.opera.ad.entity.Creative;
import com.opera.ad.entity.CreativeMeta;
import com.opera.ad.entity.AdData;
import com.opera.ad.entity.AdRequest;
import com.opera.ad.entity.ClickResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdJsonUtil {

    /**
     * Returns null when the text isn't valid JSON or when any nested get call throws. In that case
     * the whole response is dropped, not just the bad ad. Absent optional fields fall back to the
     * opt defaults: empty string, 0 or false.
     */
    public static AdData parseAdResponse(String adResponse) {
        AdData adData = null;

        try {
            JSONObject jsonObject = new JSONObject(adResponse);
            String sessionId = jsonObject.optString("sessionId");
            int statusCode = jsonObject.optInt("statusCode");
            String message = jsonObject.optString("message");
            // The top-level expiry is copied into every Creative as well as into AdData, so all
            // ads from one response expire together.
            long expireTimestamp = jsonObject.optLong("expireTimestamp");
            String cxid = jsonObject.optString("cxid");
            // Stays null when "ads" is missing or empty, so callers must handle a null list rather
            // than an empty one.
            List<Creative> ads = null;
            JSONArray adArray = jsonObject.optJSONArray("ads");
            if (adArray != null && adArray.length() > 0) {
                ads = new ArrayList<Creative>(adArray.length());
                for (int i = 0; i < adArray.length(); i++) {
                    // getJSONObject throws for an array element that isn't an object, which ends
                    // the whole parse with a null result.
                    JSONObject jo = adArray.getJSONObject(i);
                    // Left null when the ad has no adParts, but it is still appended below. The
                    // list therefore keeps one slot per server entry and may hold null elements.
                    Creative ad = null;
                    CreativeType type = CreativeType.fromValue(jo.optString("creativeType"));
                    JSONArray adPartsArray = jo.optJSONArray("adParts");
                    if (adPartsArray != null && adPartsArray.length() > 0) {
                        List<AdContent> adContents = new ArrayList<AdContent>(adPartsArray.length());
                        for (int j = 0; j < adPartsArray.length(); j++) {
                            JSONObject adPartsObject = adPartsArray.getJSONObject(j);
                            // Unlike the opt calls around it, getJSONObject throws when "creative"
                            // is absent, and that aborts the entire parse.
                            JSONObject creativeObject = adPartsObject.getJSONObject("creative");
                            CreativeType ctype = CreativeType.fromValue(creativeObject.optString("type"));
                            String iconUrl = creativeObject.optString("iconUrl");
                            String imageUrl = creativeObject.optString("imageUrl");
                            String title = creativeObject.optString("title");
                            String description = creativeObject.optString("description");
                            boolean ctaButtonVisible =
                                    creativeObject.optBoolean("ctaButtonVisible");
                            String ctaButtonText = creativeObject.optString("ctaButtonText");
                            String htmlContent = creativeObject.optString("htmlContent");

                            CreativeMeta creative = new CreativeMeta(ctype, title, description,
                                    imageUrl, iconUrl, ctaButtonVisible, ctaButtonText,
                                    htmlContent);
                            String clickUrl = adPartsObject.optString("clickUrl");
                            AdClickType clickType = AdClickType.fromCode(
                                    adPartsObject.optInt("clickType"));
                            String pkgName = adPartsObject.optString("pkgName");
                            // Null rather than an empty list when the part has no trackers; the
                            // urls list below follows the same rule.
                            List<AdTracker> adTrackers = null;
                            JSONArray adTrackerArray = adPartsObject.optJSONArray("adTrackers");
                            if (adTrackerArray != null && adTrackerArray.length() > 0) {
                                adTrackers = new ArrayList<AdTracker>(adTrackerArray.length());

                                for (int k = 0; k < adTrackerArray.length(); k++) {
                                    JSONObject adTrackerObject = adTrackerArray.getJSONObject(k);
                                    AdOperationType eventType = AdOperationType.fromTypeName(
                                            adTrackerObject.optString("eventType"));
                                    JSONArray jsonUrls = adTrackerObject.optJSONArray("urls");
                                    List<String> urls = null;
                                    if (jsonUrls != null && jsonUrls.length() > 0) {
                                        urls = new ArrayList<String>(jsonUrls.length());
                                        for (int m = 0; m < jsonUrls.length(); m++) {
                                            // optString turns each element into text, so a number
                                            // in the array is kept as its digits instead of
                                            // failing.
                                            urls.add(jsonUrls.optString(m));
                                        }
                                    }
                                    adTrackers.add(new AdTracker(eventType, urls));
                                }
                            }
                            AdContent adContent1 = new AdContent(creative, clickUrl, adTrackers,
                                    clickType, pkgName);
                            adContents.add(adContent1);
                        }
                        ad = new Creative(type, adContents, expireTimestamp);
                    }
                    ads.add(ad);
                }
            }

            // Stays null when the object is absent. A missing reqNum or minAdNumInCache inside it
            // becomes 0.
            JSONObject configJson = jsonObject.optJSONObject("fetchConfig");
            AdSize fetchConfig = null;
            if (configJson != null) {
                int reqNum = configJson.optInt("reqNum");
                int minAdNumInCache = configJson.optInt("minAdNumInCache");

                fetchConfig = new AdSize(reqNum, minAdNumInCache);
            }
            adData = new AdData(sessionId, statusCode, message, ads, expireTimestamp, cxid,
                    fetchConfig);
        } catch (JSONException e) {
            // Only the exception message is logged; the caller just receives a null AdData.
            Logger.error("AdJSONUtil", e.getMessage());
        }
        return adData;
    }

    /**
     * The stored override is used only when it is non-empty and the running app's package is the
     * demo package. Every other app always gets AdStorage.getCountryCode().
     */
    private static String getCountryCode(Context context) {
        String countryCode = AdStorage.getString(context, "countryCode");
        if (TextUtils.isEmpty(countryCode) || !AdStorage.getPackageName(context).equals("com.opera.ad.demo")) {
            return AdStorage.getCountryCode();
        }
        return countryCode;
    }

    /**
     * For the demo package, every call generates a new random id: a UUID with its four hyphens
     * removed, leaving 32 lowercase hex characters. Other apps send the given id unchanged.
     */
    private static String getTrackingId(Context context, String trackingId) {
        if (AdStorage.getPackageName(context).equals("com.opera.ad.demo")) {
            return UUID.randomUUID().toString().replaceAll("-", "").toLowerCase(Locale.US);
        } else {
            return trackingId;
        }
    }

    /**
     * Delegates with a null package name, so the request uses the host app's own package and
     * includes location.
     */
    public static String buildAdRequest(Context context, String channelId, String operaId,
                                        String uuid, String placementKey) {
        return buildAdRequest(context, channelId, operaId, uuid, placementKey, null);
    }

    /**
     * Returns the request as JSON text, or an empty string if any put throws JSONException; that
     * exception is dropped without being reported.
     */
    public static String buildAdRequest(Context context, String channelId, String operaId,
                                        String uuid, String placementKey,
                                        String appPackageName) {
        String result = "";
        JSONObject jsonObject;
        AdRequest requestParams =
                createRequestParams(context, channelId, operaId, uuid, placementKey,
                        appPackageName);

        try {
            jsonObject = new JSONObject();
            jsonObject.put("channelId", requestParams.getChannelId());
            jsonObject.put("countryCode", requestParams.getCountryCode());
            List<String> availableServices = requestParams.getAvailableServices();
            // The key is left out entirely when the list is empty.
            if (!availableServices.isEmpty()) {
                JSONArray jsonArray = new JSONArray();
               for (String item : availableServices) {
                   jsonArray.put(item);
               }
                jsonObject.put("availableServices", jsonArray);
            }
            jsonObject.put("languageCode", requestParams.getLanguageCode());
            jsonObject.put("appPackageName", requestParams.getAppPackageName());
            jsonObject.put("appVersion", requestParams.getAppVersion());
            jsonObject.put("sdkVersion", requestParams.getSdkVersion());
            jsonObject.put("deviceType", requestParams.getDeviceType());
            jsonObject.put("osType", requestParams.getOsType());
            jsonObject.put("osVersion", requestParams.getOsVersion());
            jsonObject.put("deviceVendor", requestParams.getDeviceVendor());
            jsonObject.put("deviceModel", requestParams.getDeviceModel());
            jsonObject.put("deviceScreenWidth", requestParams.getDeviceScreenWidth());
            jsonObject.put("deviceScreenHeight", requestParams.getDeviceScreenHeight());
            // The value here comes from getTrackingId, so demo builds send a fresh random id with
            // each request.
            jsonObject.put("operaId", requestParams.getOperaId());
            String hashedAndroidId = requestParams.getHashedAndroidId();
            // Null or empty hashed ids are not sent.
            if (!TextUtils.isEmpty(hashedAndroidId)) {
                jsonObject.put("hashedAndroidId", hashedAndroidId);
            }
            // The flag is read each time a request is built, so switching it in SdkConfig affects
            // the next request.
            if (SdkConfig.advertisingIdEnabled) {
                jsonObject.put("advertisingId", requestParams.getAdvertisingId());
            }
            jsonObject.put("connectionType", requestParams.getConnectionType());
            // Coordinates are sent only for the host app's own requests. With a package override
            // the keys are omitted, which matches createRequestParams leaving location at 0,0 in
            // that case.
            if (TextUtils.isEmpty(appPackageName)) {
                jsonObject.put("latitude", requestParams.getLatitude());
                jsonObject.put("longitude", requestParams.getLongitude());
            }
            jsonObject.put("positionTimestamp", requestParams.getPositionTimestamp());
            jsonObject.put("placementKey", requestParams.getPlacementKey());
            jsonObject.put("adCount", requestParams.getAdCount());
            jsonObject.put("floorPriceInCent", requestParams.getFloorPriceInCent());
            jsonObject.put("timestamp", requestParams.getTimestamp());
            jsonObject.put("token", requestParams.getToken());
            result = jsonObject.toString();
        } catch (JSONException e) {
        }

        return result;
    }

    /**
     * Gathers every request value in one call. Each value is positional, so the argument order
     * must match the AdRequest constructor exactly.
     */
    private static AdRequest createRequestParams(Context context, String channelId,
                                                 String operaId, String uuid, String placementKey,
                                                 String appPackageName) {
        // Only elements 2 and 1 of this array are passed on below; element 0 is not used.
        int[] screenGroup = AdStorage.getScreenSize(context);
        // Defaults to 0,0 and is overwritten only when no package override is given.
        double[] location = new double[2];
        // Location is only collected when no package name override is given
        if (TextUtils.isEmpty(appPackageName)) {
            location = AdStorage.getLocation(context);
        }

        // A non-empty appPackageName replaces the host package. Fixed "PHONE" and "ANDROID"
        // strings, the 0.0f floor price and SdkConfig values fill the rest.
        // AdStorage.currentTime() is read twice, so the two timestamps can differ by a few
        // milliseconds.
        return new AdRequest(channelId, getCountryCode(context),
                AdStorage.getAvailableServices(context), AdStorage.getLanguageCode(),
                TextUtils.isEmpty(appPackageName) ? AdStorage.getPackageName(context) : appPackageName,
                AdStorage.getAppVersion(context), SdkConfig.sdkVersion, "PHONE", "ANDROID", AdStorage.getOsVersion(),
                AdStorage.getDeviceVendor(), Build.MODEL, screenGroup[2], screenGroup[1],
                getTrackingId(context, operaId), AdStorage.getHashedAndroidId(context), uuid,
                NetworkUtil.getConnectionType(context),
                location[0], location[1],
                AdStorage.currentTime(), placementKey, SdkConfig.sdkPlatform, 0.0f,
                AdStorage.currentTime());
    }

    /**
     * Returns null for text that isn't a JSON object, and missing fields become 0 or an empty
     * string. Because "data" is read with optString, a nested object or array arrives as its JSON
     * text for the caller to parse again.
     */
    public static ClickResponse parseConfigResponse(String cfg) {
        ClickResponse clickResponse = null;

        try {
            JSONObject jsonObject = new JSONObject(cfg);
            int statusCode = jsonObject.optInt("statusCode");
            String message = jsonObject.optString("message");
            String data = jsonObject.optString("data");

            clickResponse = new ClickResponse(statusCode, message, data);
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }

        return clickResponse;
    }
}
