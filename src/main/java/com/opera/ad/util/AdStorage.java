package com.opera.ad.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.opera.ad.OperaAdSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Device, app and clock facts the ad SDK puts into its requests, and its small stored values.
 */
public final class AdStorage {
    private static final String PREFS = "opera_ad_sdk";
    private static final String MARKET_PACKAGE = "com.android.vending";

    private AdStorage() {
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTime() {
        return currentTime();
    }

    /** Size of the SDK's worker pool; 0 lets the executor pick its default. */
    public static int getThreadPoolSize() {
        return 0;
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void savePlayPosition(Context context, String url, long position) {
        prefs(context).edit().putLong("play_position:" + url, position).apply();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Google services the device has; the ad server may pick ads by them. */
    public static List<String> getAvailableServices(Context context) {
        List<String> services = new ArrayList<>();
        if (isMarketInstalled(context)) {
            services.add("GOOGLE_PLAY");
        }
        return services;
    }

    public static String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    public static String getLanguageCode() {
        return Locale.getDefault().getLanguage();
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceVendor() {
        return Build.MANUFACTURER;
    }

    public static String getHashedAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? null : Hash.sha256(androidId);
    }

    /**
     * Screen facts: density dpi, height and width in pixels.
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(metrics);
        } else {
            metrics = context.getResources().getDisplayMetrics();
        }
        return new int[]{metrics.densityDpi, metrics.heightPixels, metrics.widthPixels};
    }

    /**
     * Last known latitude and longitude when the user allowed it and personalised ads are on;
     * zeros otherwise.
     */
    public static double[] getLocation(Context context) {
        double[] result = new double[2];
        if (!OperaAdSdk.isPersonalizedAdsEnabled()
                || context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return result;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return result;
        }
        try {
            Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                result[0] = location.getLatitude();
                result[1] = location.getLongitude();
            }
        } catch (SecurityException e) {
            ErrorReporter.report(e);
        }
        return result;
    }

    public static boolean isMarketInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(MARKET_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Hands the APK to the system's download manager. */
    public static void downloadApk(String url, String title) {
        Context context = OperaAdSdk.getInstance().getContext();
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                Uri.parse(url).getLastPathSegment());
        manager.enqueue(request);
    }

    /** The activity a view's context stands for, unwrapping context wrappers. */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Shows the status and navigation bars again after full-screen play. */
    public static void showSystemUi(Context context) {
        Activity activity = getActivity(context);
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
