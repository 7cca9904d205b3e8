/*
 * Returns the advertising id. It first uses reflection on the AdvertisingIdClient class from Play
 * services; if that yields nothing, it binds the id service through AdIdFetcher. Both paths block,
 * so the method rejects the main thread before trying either one.
 */
package com.duapps.ad;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.reflect.Method;

import unnamed.ExceptionHandler;

/**
 * GAID获取帮助器
 */
public final class AdvertisingIdHelper {
    public static String getAdvertisingId(Context context) {
        String returnId = null;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot get advertising info on main thread.");
        }
        Method advertisingIdInfo = CodecUtils.getMethod("com.google.android.gms.ads.identifier.AdvertisingIdClient",
                "getAdvertisingIdInfo", new Class[]{Context.class});
        if (advertisingIdInfo != null) {
            Object adINfo = CodecUtils.invoke(null, advertisingIdInfo, new Object[]{context});
            if (adINfo != null) {
                Method id = CodecUtils.findMethod(adINfo.getClass(), "getId", new Class[0]);
                Method isLimitAdTracking = CodecUtils.findMethod(adINfo.getClass(),
                        "isLimitAdTrackingEnabled", new Class[0]);
                // The id is read only when both getId and isLimitAdTrackingEnabled are found; the
                // tracking flag itself is not read here.
                if (id != null && isLimitAdTracking != null) {
                    returnId = (String) CodecUtils.invoke(adINfo, id, new Object[0]);
                }
            }
        }
        // A null at any step above, or an empty id, falls through to the service binding path; if
        // both paths fail, null is returned.
        if (TextUtils.isEmpty(returnId)) {
            returnId = getIdFromGms(context);
        }
        return returnId;
    }

    private static String getIdFromGms(Context context) {
        String str = null;
        // Exceptions from the binding path go to ExceptionHandler and become a null result.
        try {
            AdIdInfo adIdInfo = AdIdFetcher.getAdIdInfo(context);
            if (adIdInfo != null) {
                str = adIdInfo.advertisingId;
            }
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        return str;
    }
}
