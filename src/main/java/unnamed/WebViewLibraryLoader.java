/*
 * Finds the native library file of a WebView package for 32-bit or 64-bit use. The library name
 * comes from the package's metadata. The directory depends on whether the requested bitness
 * matches the package's primary ABI, which is read reflectively from hidden ApplicationInfo
 * fields. The APK is searched when the file is not in that directory, and a missing name or
 * directory is reported to CrashReporter and yields null.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@TargetApi(Build.VERSION_CODES.P)
public final class WebViewLibraryLoader {
    /**
     * Maps each Android ABI name to its instruction set; both 32-bit ARM ABIs map to "arm".
     */
    private static final Map<String, String> ABI_TO_ARCH = new HashMap(16);

    static {
        ABI_TO_ARCH.put("armeabi", "arm");
        ABI_TO_ARCH.put("armeabi-v7a", "arm");
        ABI_TO_ARCH.put("mips", "mips");
        ABI_TO_ARCH.put("mips64", "mips64");
        ABI_TO_ARCH.put("x86", "x86");
        ABI_TO_ARCH.put("x86_64", "x86_64");
        ABI_TO_ARCH.put("arm64-v8a", "arm64");
    }

    public static String get32BitLibraryPath(PackageInfo packageInfo) {
        return findLibraryPath(packageInfo, false);
    }

    public static String get64BitLibraryPath(PackageInfo packageInfo) {
        return findLibraryPath(packageInfo, true);
    }

    // Looks in the native library directory matching the requested bitness first,
    // then falls back to an uncompressed library inside the APK.
    private static String findLibraryPath(PackageInfo packageInfo, boolean is64) {
        String libName;
        String dirName;
        String isa;
        ApplicationInfo appInfo = packageInfo.applicationInfo;
        if (appInfo.metaData != null) {
            libName = appInfo.metaData.getString("com.android.webview.WebViewLibrary");
        } else {
            libName = null;
        }
        if (TextUtils.isEmpty(libName)) {
            CrashReporter.report(new ReportException("WebViewLibraryLoader: Can't get native lib filename"));
            return null;
        }
        // An unlisted or null ABI gives a null isa, which is reported and then counted as 32-bit.
        String primaryAbi = (String) Reflect.getField(appInfo, "primaryCpuAbi");
        isa = ABI_TO_ARCH.get(primaryAbi);
        boolean primaryIs64Bit = isa == null ? false : "arm64".equals(isa) || "x86_64".equals(isa) || "mips64".equals(isa);
        if (isa == null) {
            CrashReporter.report(new ReportException("Can't detect ISA"));
        }
        // Example: primary "arm64-v8a" gives "arm64", so a 64-bit request uses nativeLibraryDir. A
        // 32-bit request then needs a non-empty secondaryCpuAbi to use secondaryNativeLibraryDir.
        if (is64 == primaryIs64Bit) {
            dirName = appInfo.nativeLibraryDir;
        } else if (!TextUtils.isEmpty((String) Reflect.getField(appInfo, "secondaryCpuAbi"))) {
            dirName = (String) Reflect.getField(appInfo, "secondaryNativeLibraryDir");
        } else {
            dirName = null;
        }
        if (TextUtils.isEmpty(dirName)) {
            CrashReporter.report(new ReportException("WebViewLibraryLoader: Can't get native library directory"));
            return null;
        }
        // The APK search tries the device's ABIs of the requested bitness in their listed order.
        String[] supportedAbis = is64 ? Build.SUPPORTED_64_BIT_ABIS : Build.SUPPORTED_32_BIT_ABIS;
        File alignedLibFile = new File(dirName, libName);
        if (alignedLibFile.exists()) {
            return alignedLibFile.getPath();
        }
        return findLibraryInApk(appInfo.sourceDir, supportedAbis, libName);
    }

    // Returns an "apk!/entry" path for the first stored (uncompressed) library entry.
    private static String findLibraryInApk(String apkPath, String[] abis, String libName) {
        // try-with-resources closes the zip, and an unreadable APK gives null.
        try (ZipFile zipFile = new ZipFile(apkPath)) {
            String[] strArr = abis;
            for (String abi : strArr) {
                String libraryEntryPath = "lib/" + abi + "/" + libName;
                ZipEntry entry = zipFile.getEntry(libraryEntryPath);
                // Only uncompressed entries can be loaded directly from the APK.
                if (entry != null && entry.getMethod() == ZipEntry.STORED) {
                    // Example: apkPath "/data/app/x/base.apk", abi "x86" and libName "libfoo.so"
                    // give "/data/app/x/base.apk!/lib/x86/libfoo.so".
                    return apkPath + "!/" + libraryEntryPath;
                }
            }
            return null;
        } catch (IOException e) {
            return null;
        }
    }
}
