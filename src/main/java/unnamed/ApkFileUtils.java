/*
 * Checks a downloaded update APK against the running app, and hands it to the system installer.
 * verifyDownload first rejects the download in three cases: the app's own signing certificate
 * can't be read, the offered version is not newer, or the file length differs from the advertised
 * size. Only after those cheap checks does computeDownloadStatus parse the archive and compare its
 * version, package name and signature. installApk sends a content URI on Android N and later and a
 * plain file URI before that. checkFileHash supports that older path by making the file
 * world-readable once its hash matches.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;

public final class ApkFileUtils {
    /**
     * Returns an ApkStatus constant, and the checks run in order with the first failure winning.
     * For example, an installed versionCode of 100 and an offered versionCode of 100 return
     * NOT_NEWER before the file is even measured.
     */
    public static int verifyDownload(Context context, UpdateCheckResult info, File apkFile) {
        String expectedPkg = context.getPackageName();
        byte[] expectedSig = PackageUtils.getCertificateBytes(context, expectedPkg);
        if (expectedSig == null) {
            return ApkStatus.NO_LOCAL_SIGNATURE;
        }
        PackageInfo2 currentPackageInfo = PackageInfo2.create(expectedPkg, expectedSig, PackageUtils.getVersionCode(context, expectedPkg));
        // Equal version codes count as not newer too, so a re-offer of the installed build is
        // rejected.
        boolean downgrade = info.versionCode <= currentPackageInfo.versionCode;
        if (downgrade) {
            return ApkStatus.NOT_NEWER;
        }
        // The size comes from the update check result, so a truncated or partial download fails
        // here without being parsed.
        if (apkFile.length() != info.apkSize) {
            return ApkStatus.SIZE_MISMATCH;
        }
        long v = info.versionCode;
        String pkg = currentPackageInfo.packageName;
        byte[] sig = currentPackageInfo.certificateBytes;

        return computeDownloadStatus(context, apkFile, v, pkg, sig);
    }

    /**
     * Compares the archive against the expected version, package and certificate, in that order,
     * and maps the first difference found to an ApkStatus.
     */
    private static int computeDownloadStatus(Context context, File apkFile, long expectedVersion, String expectedPackage, byte[] expectedSignature) {
        String apkPath = apkFile.getPath();
        PackageManager pm = context.getPackageManager();
        // GET_SIGNATURES is needed so matchesSignature has signatures to compare; a null result
        // means the file could not be parsed as an APK.
        PackageInfo packageInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);

        int mismatchType;
        if (packageInfo == null) {
            mismatchType = ArchiveCheck.UNREADABLE;
        } else if (expectedVersion != packageInfo.versionCode) {
            mismatchType = ArchiveCheck.VERSION_MISMATCH;
        } else if (!expectedPackage.equals(packageInfo.packageName)) {
            mismatchType = ArchiveCheck.PACKAGE_MISMATCH;
        } else if (PackageUtils.matchesSignature(packageInfo, expectedSignature)) {
            mismatchType = ArchiveCheck.MATCH;
        } else {
            mismatchType = ArchiveCheck.SIGNATURE_MISMATCH;
        }

        // the check constants start at 1
        switch (ApkCheckSwitchMap.byOrdinal[mismatchType - 1]) {
            case 1:
                return ApkStatus.VALID;
            case 2:
                return ApkStatus.SIGNATURE_MISMATCH;
            default:
                return ApkStatus.INVALID_PACKAGE;
        }
    }

    public static File getDownloadDir(Context context) {
        // Names the app-private "package" folder under the files directory; this method does not
        // create it.
        return new File(context.getFilesDir(), "package");
    }

    /**
     * Opens the package installer in its own task, kept out of the recents list.
     */
    public static void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        ResourceUri file = new OperaFile(apkFile);
        // From Android N on, file URIs may not be handed to other apps, so a content URI with a
        // temporary read grant is used instead.
        if (isNougatOrLater()) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = file.toContentUri();
        } else {
            uri = file.getUri();
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");

        AppContext.getContext().startActivity(intent);
    }

    private static boolean isNougatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * Returns false when the computed hash differs from the expected one; TextUtils.equals also
     * treats two nulls as equal.
     */
    public static boolean checkFileHash(String hash, File file) {
        if (!TextUtils.equals(FileUtils2.computeHash(file), hash)) {
            return false;
        }

        if (!isNougatOrLater()) {
            //noinspection ResultOfMethodCallIgnored
            file.setReadable(true, false);
        }
        return true;
    }
}
