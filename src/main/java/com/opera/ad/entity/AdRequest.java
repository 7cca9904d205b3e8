package com.opera.ad.entity;

import com.opera.ad.util.Hash;

import java.util.List;

/**
 * The values of one ad fetch request, as the ad server reads them.
 */
public class AdRequest {
    private final String channelId;
    private final String countryCode;
    private final List<String> availableServices;
    private final String languageCode;
    private final String appPackageName;
    private final String appVersion;
    private final String sdkVersion;
    private final String deviceType;
    private final String osType;
    private final String osVersion;
    private final String deviceVendor;
    private final String deviceModel;
    private final int deviceScreenWidth;
    private final int deviceScreenHeight;
    private final String operaId;
    private final String hashedAndroidId;
    private final String advertisingId;
    private final String connectionType;
    private final double latitude;
    private final double longitude;
    private final long positionTimestamp;
    private final String placementKey;
    private final int adCount;
    private final float floorPriceInCent;
    private final long timestamp;

    public AdRequest(String channelId, String countryCode, List<String> availableServices, String languageCode, String appPackageName, String appVersion, String sdkVersion, String deviceType, String osType, String osVersion, String deviceVendor, String deviceModel, int deviceScreenWidth, int deviceScreenHeight, String operaId, String hashedAndroidId, String advertisingId, String connectionType, double latitude, double longitude, long positionTimestamp, String placementKey, int adCount, float floorPriceInCent, long timestamp) {
        this.channelId = channelId;
        this.countryCode = countryCode;
        this.availableServices = availableServices;
        this.languageCode = languageCode;
        this.appPackageName = appPackageName;
        this.appVersion = appVersion;
        this.sdkVersion = sdkVersion;
        this.deviceType = deviceType;
        this.osType = osType;
        this.osVersion = osVersion;
        this.deviceVendor = deviceVendor;
        this.deviceModel = deviceModel;
        this.deviceScreenWidth = deviceScreenWidth;
        this.deviceScreenHeight = deviceScreenHeight;
        this.operaId = operaId;
        this.hashedAndroidId = hashedAndroidId;
        this.advertisingId = advertisingId;
        this.connectionType = connectionType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.positionTimestamp = positionTimestamp;
        this.placementKey = placementKey;
        this.adCount = adCount;
        this.floorPriceInCent = floorPriceInCent;
        this.timestamp = timestamp;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public List<String> getAvailableServices() {
        return availableServices;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getOsType() {
        return osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getDeviceVendor() {
        return deviceVendor;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public int getDeviceScreenWidth() {
        return deviceScreenWidth;
    }

    public int getDeviceScreenHeight() {
        return deviceScreenHeight;
    }

    public String getOperaId() {
        return operaId;
    }

    public String getHashedAndroidId() {
        return hashedAndroidId;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public String getConnectionType() {
        return connectionType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getPositionTimestamp() {
        return positionTimestamp;
    }

    public String getPlacementKey() {
        return placementKey;
    }

    public int getAdCount() {
        return adCount;
    }

    public float getFloorPriceInCent() {
        return floorPriceInCent;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /** Signs the request: a digest of the placement, the device and the time sent. */
    public String getToken() {
        return Hash.sha256(placementKey + ":" + operaId + ":" + timestamp);
    }
}
