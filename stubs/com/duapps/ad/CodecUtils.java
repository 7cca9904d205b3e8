// Stand-in for the DU ad SDK's utility class (third-party, served by no registry). Only the members
// the project calls are here. Encoding and decoding are not rebuilt: they answer null, so no token
// or rule is ever decoded and no encoded id is sent. The other helpers do the plain thing their
// names say (hashes, reflection, the Android id, the network state).
package com.duapps.ad;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtils;

public final class CodecUtils {
    private CodecUtils() {
    }

    /** The SDK keeps no per-placement state in this stand-in. */
    public static void registerPlacement(int placementId) {
    }

    /** Not rebuilt: answers null. */
    public static String encode(String value) {
        return null;
    }

    /** Not rebuilt: answers null. */
    public static String decode(String value) {
        return null;
    }

    /** Not rebuilt: answers null. */
    public static String decodeRules(String rules) {
        return null;
    }

    /** The SDK's extra loading is off in this stand-in. */
    public static boolean isEnabled(Context context) {
        return false;
    }

    public static String getAid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String md5(String value) {
        return StringUtils.hexDigest(value, "MD5", false);
    }

    public static String sha1(String value) {
        return StringUtils.hexDigest(value, "SHA-1", false);
    }

    /** Packages of the installed apps that open web links. */
    public static List<String> getBrowserPackages(Context context) {
        List<String> packages = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (infos != null) {
            for (ResolveInfo info : infos) {
                if (info.activityInfo != null && !packages.contains(info.activityInfo.packageName)) {
                    packages.add(info.activityInfo.packageName);
                }
            }
        }
        return packages;
    }

    public static Method getMethod(String className, String name, Class<?>[] parameterTypes) {
        try {
            return findMethod(Class.forName(className), name, parameterTypes);
        } catch (Throwable e) {
            return null;
        }
    }

    public static Method findMethod(Class<?> cls, String name, Class<?>[] parameterTypes) {
        try {
            return cls.getMethod(name, parameterTypes);
        } catch (Throwable e) {
            return null;
        }
    }

    public static Object invoke(Object target, Method method, Object[] args) {
        try {
            return method.invoke(target, args);
        } catch (Throwable e) {
            return null;
        }
    }
}
