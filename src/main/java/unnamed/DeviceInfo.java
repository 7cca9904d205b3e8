/*
 * Answers questions about the device and the running app: telephony country and operator codes,
 * CPU ABIs and instruction features, installed or enabled packages, signing certificates, screen
 * class, WebP decoding and a copy from a content URI to a file. Static initializers run in textual
 * order. The first reads the Android ID and picks the DeviceIds implementation that serves MCC,
 * MNC and subscriber lookups. The second probes WebP decoding. getMcc, getMnc and
 * getSimCountryPersisted share LOCK and one preferences file, so a value seen once is still
 * returned when a later read comes back empty. The CPU feature words from /proc/cpuinfo are cached
 * after the first hasCpuFeature call.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.opera.android.utilities.CpuUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class DeviceInfo {
    /**
     * Set once in the static initializer below and never reassigned, so every MCC, MNC and
     * subscriber call goes to the same implementation.
     */
    private static DeviceIds deviceIds = null;

    /**
     * Serializes the read, compare and write of the persisted MCC, MNC and SIM country, so two
     * threads cannot interleave a read with another's write.
     */
    private static final Object LOCK = new Object();
    /** The processor feature words of /proc/cpuinfo, read on first use. */
    private static Set<String> cpuFeatures;

    private static final String androidId;
    static {
        String value = null;
        try {
            // A SecurityException leaves the value null, so getAndroidId and getSha256AndroidId
            // then return null.
            value = Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (SecurityException ignored) {
        }
        androidId = value;

        // DeviceVendors must be set up before isAvailable() is asked, which decides which DeviceIds
        // implementation serves getMcc, getMnc and getSubscriberId.
        DeviceVendors.getInstance();
        if (DeviceVendors.isAvailable())
            deviceIds = new DeviceIdsModern();
        else
            deviceIds = new DeviceIdsLegacy();
    }

    public static long getAppVersionCode() {
        // Passes the result of getOwnPackageInfo unchecked, which is null when the own package is
        // not found.
        return VersionCodes.getLongVersionCode(DeviceInfo.getOwnPackageInfo(AppContext.getContext()));
    }

    public static String getSimOperator() {
        try {
            TelephonyManager tm =
                    AppContext.getTelephonyManager();
            // The SIM operator is read only when the SIM is ready; any other state, or any
            // Throwable, gives an empty string rather than null.
            if (tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
                return StringUtils.nullToEmpty(tm.getSimOperator());
            }
        } catch (Throwable t) {
        }
        return "";
    }

    public static String getNetworkOperator() {
        try {
            TelephonyManager tm =
                    AppContext.getTelephonyManager();
            if (tm != null) {
                // Unlike getSimOperator, the SIM state is not checked; a null from the manager
                // becomes "".
                return StringUtils.nullToEmpty(tm.getNetworkOperator());
            }
        } catch (Throwable t) {
        }
        return "";
    }

    /**
     * Get country information for the device: the country from the SIM, if known,
     * else the network country unless the phone is a CDMA phone.
     *
     * @return a 2-letter country code, or null.
     */
    public static String getCountryIso() {

        try {
            TelephonyManager tm =
                    AppContext.getTelephonyManager();
            // A null manager is handled inside getSimCountryPersisted, but tm.getPhoneType() below
            // then throws; that RuntimeException is caught and null is returned.
            String countryIso = getSimCountryPersisted(tm);
            if (countryIso != null) {
                return countryIso;
            }
            // The network country is not used on CDMA phones.
            if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                return validCountryCode(tm.getNetworkCountryIso());
            }
        } catch (RuntimeException ignored) {
        }
        return null;
    }

    public static String getSimCountry() {
        return getSimCountryPersisted(AppContext.getTelephonyManager());
    }

    public static String getNetworkCountry() {
        try {
            return validCountryCode(AppContext.getTelephonyManager().getNetworkCountryIso());
        } catch (RuntimeException ignored) {
        }
        return null;
    }

    public static String getSimOperatorName2() {
        try {
            return AppContext.getTelephonyManager().getSimOperatorName();
        } catch (RuntimeException ignored) {
        }
        return null;
    }

    public static String getCarrierId() {
        CarrierInfo carrierInfo = CarrierInfoHolder.getInstance().getLocation();
        // Returns only the country code of the held location, or null when none is held.
        return carrierInfo == null ? null : carrierInfo.countryCode;
    }

    public static String getMcc() {
        // Merged with the persisted copy below: a new non-empty value replaces the stored one,
        // while an empty value falls back to it. For example, with "310" stored and "" read now,
        // "310" is returned; with "311" read now, "311" is stored and returned.
        String mcc = deviceIds.getMcc();

        SharedPreferences prefs = AppContext.getPreferences(PrefName.SYSTEM_UTILS);
        synchronized (LOCK) {
            String mccPersisted = prefs.getString("sysutil.mcc", "");
            // When nothing was ever stored and the current value is empty, the stored default ""
            // is returned, never null.
            if (TextUtils.equals(mcc, mccPersisted) || TextUtils.isEmpty(mcc)) {
                return mccPersisted;
            }
            // apply() writes asynchronously, but the in-memory preferences already hold the new
            // value for the next read under LOCK.
            prefs.edit().putString("sysutil.mcc", mcc).apply();
        }
        return mcc;
    }

    public static String getSubscriberId() {
        return deviceIds.getSubscriberId();
    }

    public static String getMnc() {
        // Follows the same persisted fallback as getMcc under its own key, so an empty read
        // returns the last non-empty MNC, or "" if none was stored.
        String mnc = deviceIds.getMnc();

        SharedPreferences prefs = AppContext.getPreferences(PrefName.SYSTEM_UTILS);
        synchronized (LOCK) {
            String mncPersisted = prefs.getString("sysutil.mnc", "");
            if (TextUtils.equals(mnc, mncPersisted) || TextUtils.isEmpty(mnc)) {
                return mncPersisted;
            }
            prefs.edit().putString("sysutil.mnc", mnc).apply();
        }
        return mnc;
    }

    public static boolean isX86() {
        // Build.CPU_ABI is checked first; the system property is read through reflection only when
        // that is not an x86 name.
        if (isX86Name(Build.CPU_ABI)) {
            return true;
        }

        String prop = (String) Reflect.invokeStatic(
                "android.os.SystemProperties", "get", new Class[]{String.class},
                new Object[]{"ro.product.cpu.abi"});
        // isX86Name tolerates null, because "x86".equals(null) is false.
        return isX86Name(prop);
    }

    /** One of the ABIs the device runs (Build.SUPPORTED_ABIS). */
    private static boolean hasAbi(String abi) {
        return Arrays.asList(Build.SUPPORTED_ABIS).contains(abi);
    }

    /**
     * Whether /proc/cpuinfo lists the word among the processor's "Features" (ARM) or "flags"
     * (x86); the file is read once, and a file that can't be read lists nothing.
     */
    private static synchronized boolean hasCpuFeature(String feature) {
        if (cpuFeatures == null) {
            Set<String> words = new HashSet<>();
            // Lines look like "Features : fp asimd" or "flags : fpu sse pni". The text after the
            // first colon is lowercased and split on whitespace, so that example adds "fp" and
            // "asimd".
            try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    int colon = line.indexOf(':');
                    if (colon < 0) {
                        continue;
                    }
                    String key = line.substring(0, colon).trim().toLowerCase(Locale.US);
                    if (key.equals("features") || key.equals("flags")) {
                        words.addAll(Arrays.asList(line.substring(colon + 1).trim().toLowerCase(Locale.US).split("\\s+")));
                    }
                }
            } catch (IOException e) {
            }
            // Assigned even after an IOException, so an unreadable file caches an empty set and is
            // never read again. The synchronized method keeps two first callers from both reading
            // the file.
            cpuFeatures = words;
        }
        return cpuFeatures.contains(feature);
    }

    public static boolean isArm() {
        return hasAbi("armeabi") || hasAbi("armeabi-v7a");
    }

    public static boolean isArmV7() {
        return hasAbi("armeabi-v7a");
    }

    public static boolean isArm64() {
        return hasAbi("arm64-v8a");
    }

    public static boolean isX86_64() {
        return hasAbi("x86_64");
    }

    public static boolean isMips() {
        return hasAbi("mips");
    }

    public static boolean isMips64() {
        return hasAbi("mips64");
    }

    /** NEON on 32-bit ARM; its 64-bit successor is named "asimd". */
    public static boolean hasNeon() {
        // Either word counts, so a 64-bit ARM device reporting only "asimd" still returns true.
        return hasCpuFeature("neon") || hasCpuFeature("asimd");
    }

    /** VFP on 32-bit ARM; 64-bit ARM names its floating point unit "fp". */
    public static boolean hasVfp() {
        // Like hasNeon, this accepts either name. Because the words are split on whitespace,
        // "vfpv3" alone does not match "vfp".
        return hasCpuFeature("vfp") || hasCpuFeature("fp");
    }

    public static boolean hasVfpV3() {
        return hasCpuFeature("vfpv3");
    }

    /** Hardware integer division in ARM code. */
    public static boolean hasIdiv() {
        return hasCpuFeature("idiva");
    }

    /** /proc/cpuinfo names SSE3 "pni". */
    public static boolean hasSse3() {
        return hasCpuFeature("pni");
    }

    public static boolean hasSsse3() {
        return hasCpuFeature("ssse3");
    }

    public static boolean hasSse4() {
        return hasCpuFeature("sse4_1");
    }

    public static boolean isTablet() {
        // Tablets are the screens at least 600dp wide in either orientation.
        return AppContext.getContext().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * @return the memory class of the app in bytes.
     */
    public static long getMemoryClassBytes() {
        // getMemoryClass is in megabytes; for example 256 becomes 256 × 1024 × 1024 = 268435456
        // bytes. The long multiplier keeps the product from overflowing int.
        return 1024L * 1024L * AppContext.getActivityManager().getMemoryClass();
    }

    public static int getCpuCount() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // this implies Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
            return Runtime.getRuntime().availableProcessors();
        }
        // pre-JB4.2 fallback
        return CpuUtils.getInstance().coreCount;
    }
    /**
     * Return the system webview package name, if any.
     *
     * @return Name of the package or null if not available.
     */
    public static String getWebViewPackage() {
        try {
            Class<?> webViewFactoryClass = Class.forName("android.webkit.WebViewFactory");
            try {
                // The first lookup is getWebViewPackageName. Only when that method is absent is
                // getLoadedPackageInfo tried, whose PackageInfo may be null.
                Method getPackageMethod = webViewFactoryClass.getDeclaredMethod("getWebViewPackageName");
                getPackageMethod.setAccessible(true);
                // setAccessible lets a non-public static method be invoked with a null receiver.
                // Access or invocation failures fall to the outer catch and give null.
                return (String) getPackageMethod.invoke(null);
            } catch (NoSuchMethodException ignored) {
                try {
                    Method getPackageInfoMethod = webViewFactoryClass.getDeclaredMethod("getLoadedPackageInfo");
                    getPackageInfoMethod.setAccessible(true);
                    PackageInfo packageInfo = (PackageInfo) getPackageInfoMethod.invoke(null);
                    return packageInfo == null ? null : packageInfo.packageName;
                } catch (NoSuchMethodException ignored2) {
                    return null;
                }
            }
        } catch (ClassNotFoundException ignored) {
            return null;
        } catch (IllegalAccessException | InvocationTargetException ignored) {
            return null;
        }
    }

    public static List<String> getSupportedAbis() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, the system list is used directly. Earlier releases give CPU_ABI,
            // followed by CPU_ABI2 only when that is non-empty.
            return Arrays.asList(Build.SUPPORTED_ABIS);
        } else if (!TextUtils.isEmpty(Build.CPU_ABI2)) {
            return Arrays.asList(Build.CPU_ABI, Build.CPU_ABI2);
        } else {
            return Collections.singletonList(Build.CPU_ABI);
        }
    }

    public static boolean hasOperaBranding() {
        // Presence only; whether the package is enabled is not checked.
        return isInstalled("com.opera.branding");
    }

    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Return true if webp is presumably supported.
     * <p/>
     * The check relies on the versions reported by the system: API level 18 and
     * later, or API level 17 with a release of 4.2.2 or later.
     *
     * @return true - if webp is presumably supported
     */
    private static boolean isWebpSupported() {
        // API 18 and later is accepted without looking at the release string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return true; // supported
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return false; // not supported
        }
        String release = Build.VERSION.RELEASE;
        // On API 17 the character after "4.2." must lie in '2'..'9'. For example "4.2.2" gives '2'
        // and true, while "4.2.1" gives '1' and false. A release such as "4.2" has no character
        // after the match and returns false.
        int idx = release.indexOf("4.2.");
        if (idx >= 0 && idx + 4 < release.length()) {
            char ch = release.charAt(idx + 4);
            return '1' < ch && ch <= '9';
        }
        return false;
    }

    public static final boolean webpLossy;
    public static final boolean webpExtended;
    public static final boolean webpLossless;

    static {
        // Runs after the first static initializer. Each flag is true only if BitmapFactory reports
        // positive bounds for the embedded sample. The lossy flag does not consult
        // isWebpSupported, while the other two require both the version check and a successful
        // decode.
        webpLossy = isDecodableImage("UklGRiQAAABXRUJQVlA4IBgAAAAwAQCdASoBAAEAAwA0JaQAA3AA/vv9UAA=");
        webpExtended = isWebpSupported() && isDecodableImage("UklGRkoAAABXRUJQVlA4WAoAAAAQAAAAAAAAAAAAQUxQSAwAAAABBxAR/Q9ERP8DAABWUDggGAAAADABAJ0BKgEAAQADADQlpAADcAD++/1QAA==");
        webpLossless = isWebpSupported() && isDecodableImage("UklGRhoAAABXRUJQVlA4TA0AAAAvAAAAEAcQERGIiP4HAA==");
    }

    public static int getVersionCode(PackageInfo packageInfo) {
        // The cast keeps only the low 32 bits of the long version code.
        return (int) VersionCodes.getLongVersionCode(packageInfo);
    }

    public static int getOwnVersionCode(Context context) {
        PackageInfo pi = getOwnPackageInfo(context);
        // A package that cannot be found gives 0 rather than an exception.
        return pi == null ? 0 : getVersionCode(pi);
    }

    public static PackageInfo getPackageInfo2(Context context, String packageName) {
        try {
            // Flags 0 request no extra fields; a missing package gives null instead of
            // NameNotFoundException.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getNativeLibDir(Context context) {
        final ApplicationInfo ai = context.getApplicationInfo();
        // True only for a system app that was never updated. Before Lollipop such an app gets the
        // fixed "/system/lib"; every other case returns nativeLibraryDir.
        final boolean hasNoNativeLibraryDirSystemApp = (ai.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0
                && (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        if (hasNoNativeLibraryDirSystemApp) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                    ai.nativeLibraryDir : "/system/lib";
        }
        return ai.nativeLibraryDir;
    }

    private static String validCountryCode(String networkIso) {
        // Only the length is checked. For example "us" passes, while "", "usa" and null give null;
        // letters are not validated.
        if (networkIso == null || networkIso.length() != 2) {
            // Avoid unexpected input.
            return null;
        }
        return networkIso;
    }

    /**
     * Return the SIM country and persist it so that it keeps being accessible
     * when no SIM card, or no network, is present.
     *
     * @param tm the TelephonyManager from the system
     * @return A 2-letter country code, or null.
     */
    private static String getSimCountryPersisted(TelephonyManager tm) {
        String countryCodeFromSim = null;
        try {
            // A null manager or a failing call leaves the SIM value null, which counts as empty
            // below and returns the saved country.
            countryCodeFromSim = validCountryCode(tm.getSimCountryIso());
        } catch (RuntimeException ignored) {
        }

        SharedPreferences prefs = AppContext.getPreferences(PrefName.SYSTEM_UTILS);
        synchronized (LOCK) {
            String key = "sysutil.sim_country";
            // The default here is null rather than "". With no saved country and no SIM country
            // the result is null, matching the null return documented on getCountryIso.
            String countrySaved = prefs.getString(key, null);
            if (TextUtils.equals(countryCodeFromSim, countrySaved) || TextUtils.isEmpty(countryCodeFromSim)) {
                return countrySaved;
            }
            prefs.edit().putString(key, countryCodeFromSim).apply();
        }
        return countryCodeFromSim;
    }

    public static PackageInfo getOwnPackageInfo(Context context) {
        return getPackageInfo2(context, context.getPackageName());
    }

    public static boolean isNativeBeta() {
        // Every occurrence of the literal package-style substring in the files directory path is
        // replaced by "_". The result is true only if a dot remains anywhere else in the path.
        return AppContext.getContext().getFilesDir().toString().replace("opera.mini.native.beta", "_").contains(".");
    }

    private static boolean isInstalled(String packageName) {
        return getPackageInfo2(AppContext.getContext(), packageName) != null;
    }

    /**
     * Get the list of apks certificates signatures.
     * Normally, that is a list with only single certificate in it.
     * In the theory certificates can be chained so we keep a list here.
     *
     * @return the signatures, or null if the package is not found
     */
    @SuppressLint("NewApi")
    public static Signature[] getSignatures(Context context, String packageName) {
        try {
            // From API 28 (P) the signing-certificate flag is requested and read from signingInfo;
            // older releases use the legacy signatures field.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? PackageManager.GET_SIGNING_CERTIFICATES : PackageManager.GET_SIGNATURES);
            if (packageInfo == null) {
                return null;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return packageInfo.signingInfo.getApkContentsSigners();
            }
            return packageInfo.signatures;
        } catch (PackageManager.NameNotFoundException ignored) {

        }
        return null;
    }

    public static String getAndroidId() {
        return androidId;
    }

    private static boolean isPreLollipopVersion(String versionName) {
        // The major number is the text before the first dot. For example "20.1.3" gives 20 and
        // true, while "21.0" gives false. A non-numeric start such as "beta" throws
        // NumberFormatException and gives false.
        String[] splitVersion = versionName.split("\\.");
        if (splitVersion.length > 0) {
            try {
                int firstVersionPart = Integer.valueOf(splitVersion[0]);
                return firstVersionPart < 21;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return false;
    }

    public static String getSha256AndroidId() {
        // The Android ID is hashed with SHA-256 and rendered as hex; a null ID stays null.
        return androidId == null ? null : StringUtils.hexDigest(androidId, "SHA-256", false);
    }

    private static boolean isX86Name(String abi) {
        return "x86".equals(abi) || "x86_64".equals(abi);
    }

    /**
     * @return true if the app's version name suggests that it is an "original" version < 21
     */
    public static boolean isOperaMiniLegacy() {
        String versionName = getVersionName("com.opera.mini.android");
        // A missing package gives null and false, so both this and isOperaMiniModern are false
        // when the package is not installed.
        return versionName != null && isPreLollipopVersion(versionName);
    }

    /**
     * @return true if the app's version name suggests that it is a "modern" version >= 21
     */
    public static boolean isOperaMiniModern() {
        String versionName = getVersionName("com.opera.mini.android");
        return versionName != null && !isPreLollipopVersion(versionName);
    }

    public static boolean hasFacebook() {
        return isInstalled("com.facebook.katana");
    }

    public static boolean hasFacebookEnabled() {
        // Both checks are needed: isInstalled only finds the package, while isPackageEnabled also
        // reads its enabled flag.
        return isInstalled("com.facebook.katana") && isPackageEnabled("com.facebook.katana");
    }

    public static boolean hasFacebookLite() {
        return isInstalled("com.facebook.lite");
    }

    public static boolean hasInstagram() {
        return isInstalled("com.instagram.android");
    }

    public static boolean hasInstagramEnabled() {
        return isInstalled("com.instagram.android") && isPackageEnabled("com.instagram.android");
    }

    public static boolean hasYoutube() {
        return isInstalled("com.google.android.youtube");
    }

    public static boolean hasOperaMiniNative() {
        return isInstalled("com.opera.mini.native");
    }

    public static boolean hasOperaMiniNativeBeta() {
        return isInstalled("opera.mini.native.beta");
    }

    public static boolean hasOperaBrowser() {
        return isInstalled("com.opera.browser");
    }

    public static boolean hasOperaBrowserBeta() {
        return isInstalled("com.opera.browser.beta");
    }

    public static boolean hasOperaMax() {
        return isInstalled("com.opera.max.global");
    }

    public static boolean hasOperaNews() {
        return isInstalled("com.opera.android.news");
    }

    public static boolean hasOperaAppNews() { return isInstalled("com.opera.app.news");}

    public static boolean hasPlayStore() {
        return isInstalled("com.android.vending");
    }

    public static boolean hasWhatsapp() {
        return isInstalled("com.whatsapp") && isPackageEnabled("com.whatsapp");
    }

    public static boolean hasMessenger() {
        return isInstalled("com.facebook.orca") && isPackageEnabled("com.facebook.orca");
    }

    public static boolean hasTwitter() {
        return isInstalled("com.twitter.android") && isPackageEnabled("com.twitter.android");
    }

    /**
     * @return GMS version name
     */
    public static String getPlayServicesVersion() {
        return getVersionName("com.google.android.gms");
    }

    public static boolean isOldVm() {
        // The VM version string is compared by prefix. For example "1.6.0" gives true, while
        // "2.1.0" gives false.
        return System.getProperty("java.vm.version").startsWith("1.");
    }

    public static boolean hasActivityFor(Intent intent) {
        PackageManager pm = AppContext.getContext().getPackageManager();
        try {
            List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
            // A NullPointerException from the query is caught and reported as no activity.
            return activities.size() > 0;
        } catch (NullPointerException e) {
            return false;
        }
    }

    public static String getVersionName(String packageName) {
        PackageInfo info = getPackageInfo2(AppContext.getContext(), packageName);
        if (info != null) {
            return info.versionName;
        }
        // Standard case - package not installed.
        return null;
    }

    private static boolean isDecodableImage(String data) {
        // inJustDecodeBounds reads only the header dimensions without allocating a bitmap. On a
        // decode error BitmapFactory sets outWidth to -1, so the check below fails, as it does
        // when the call throws.
        byte[] b = Base64.decode(data, 0);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeByteArray(b, 0, b.length, opts);
        } catch (Exception Ignored) {
        }
        return opts.outWidth > 0 && opts.outHeight > 0;
    }

    public static void copyUriToFile(Context context, Uri uri, File file) throws IOException {
        // The descriptor is opened before the try block, so a failure to open propagates as an
        // exception and nothing needs closing.
        ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r");
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            //noinspection ResultOfMethodCallIgnored
            file.getParentFile().mkdirs();

            inputStream = new FileInputStream(pfd.getFileDescriptor());
            outputStream = new FileOutputStream(file);

            int i;
            byte[] buffer = new byte[8192];
            // Copies 8192-byte chunks until read returns -1. A zero-length read writes nothing and
            // the loop continues.
            while ((i = inputStream.read(buffer)) >= 0) {
                outputStream.write(buffer, 0, i);
            }
            outputStream.flush();

        } finally {
            // The streams are closed before the descriptor they wrap. Any stream still null from
            // an early failure is passed to closeQuietly as well.
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(outputStream);
            IoUtils.closeQuietly(pfd);
        }
    }

    private static boolean isPackageEnabled(String packageName) {
        try {
            ApplicationInfo applicationInfo = AppContext.getContext().getPackageManager().getApplicationInfo(packageName, 0);
            // The package must exist (NameNotFoundException gives false) and have its enabled flag
            // set.
            return applicationInfo != null && applicationInfo.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
