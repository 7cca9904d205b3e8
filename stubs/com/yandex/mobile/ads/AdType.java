// Stand-in for the Yandex mobile ads SDK's ad types (the SDK is not served by any registry).
package com.yandex.mobile.ads;

public enum AdType {
    BANNER("banner"), INTERSTITIAL("interstitial"), NATIVE("native"), REWARDED("rewarded");

    private final String value;

    AdType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** Returns null for an unknown or missing value. */
    public static AdType fromValue(String value) {
        for (AdType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }
}
