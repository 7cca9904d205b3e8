// Stand-in for the Yandex mobile ads SDK's reflection helper (the SDK is not served by any
// registry). Only the member the project calls: builds an instance through the public no-argument
// constructor, or null when there is none.
package com.yandex.mobile.ads.utils;

public final class ReflectionUtils {
    private ReflectionUtils() {
    }

    public static Object createInstance(Class<?> cls) {
        try {
            return cls.getConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
