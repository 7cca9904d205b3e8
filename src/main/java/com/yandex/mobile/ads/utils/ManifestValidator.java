/*
 * Checks that the host app's manifest declares the SDK's activity and permissions, throwing
 * PermissionCheckException with a readable message when something is missing. A lazily created
 * singleton holds the needsCheck flag, and the static lock guards both creation and the check.
 * Once a check passes, or ValidationPolicy says to skip it, later calls return at once; a failed
 * check leaves the flag set, so the next call validates again. It also offers a probe for whether
 * the YandexMetrica library is present at runtime.
 */
package com.yandex.mobile.ads.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.yandex.metrica.YandexMetrica;
import com.yandex.mobile.ads.ValidationPolicy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * AndroidManifest validator
 */
public final class ManifestValidator {

    /**
     * Empty lock object.
     */
    private static final Object lock = new Object();

    /**
     * Declared volatile so the double-checked locking in getInstance cannot hand out a partly
     * constructed instance.
     */
    private static volatile ManifestValidator instance;

    /**
     * List of required activities
     */
    private static final List<String> requiredActivities = new ArrayList<String>() {
        private static final long serialVersionUID = 5712356855156500689L;

        {
            // Looked up inside the app's own package, so this must be the fully qualified class
            // name as declared in the manifest.
            add("com.yandex.mobile.ads.AdActivity");
        }
    };

    /**
     * Every entry must appear among the app's requested permissions; entries still missing are
     * named in the error message.
     */
    private static final List<String> requiredPermissions = new ArrayList<String>() {
        private static final long serialVersionUID = 7066618132468587294L;
        {
            add("android.permission.ACCESS_NETWORK_STATE");
            add("android.permission.INTERNET");
        }
    };

    /**
     * Read once without the lock as a fast path; a stale read only sends the caller into the
     * locked block, where the flag is read again.
     */
    private boolean needsCheck = true;

    public static ManifestValidator getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ManifestValidator();
                }
            }
        }
        return instance;
    }

    /**
     * Any call into the library throws NoClassDefFoundError when its classes are absent at
     * runtime, which this turns into false.
     */
    public static boolean isMetricaAvailable() {
        try {
            YandexMetrica.getLibraryVersion();
            return true;
        } catch (NoClassDefFoundError error) {
            return false;
        }
    }

    /**
     * Checks if AndroidManifest has all necessary activities and permissions.
     *
     * @param context context
     * @return true in case if test passed successfully
     * @throws PermissionCheckException in case if AndroidManifest file doesn't contain required
     *                                  activities or permissions.
     */
    public boolean check(final Context context) throws PermissionCheckException {
        // Double-checked: the unlocked test skips locking after success, and the locked test stops
        // two threads from both running the check.
        if (needsCheck) {
            synchronized (lock) {
                if (needsCheck) {
                    if (ValidationPolicy.shouldValidate(context)) {
                        final PackageManager packageManager = context.getPackageManager();
                        final String packageName = context.getPackageName();

                        // Iterates a copy, so the static list itself is never changed.
                        List<String> currentActivities = new ArrayList<String>(requiredActivities);
                        for (String activityName : currentActivities) {
                            final ComponentName component =
                                    new ComponentName(packageName, activityName);
                            try {
                                // Only existence matters: the returned info is discarded, and
                                // NameNotFoundException means the activity is not declared.
                                packageManager.getActivityInfo(component,
                                        PackageManager.GET_INTENT_FILTERS);
                            } catch (PackageManager.NameNotFoundException e) {
                                final String permissionMessage =
                                        String.format("Please, check %s activity in"
                                                + " AndroidManifest file.", activityName);

                                // The first missing activity aborts the check, so permissions are
                                // not examined in that case.
                                throw new PermissionCheckException(permissionMessage);
                            }
                        }

                        try {
                            final List<String> currentPermissions =
                                    new ArrayList<String>(requiredPermissions);
                            final PackageInfo packageInfo = packageManager.getPackageInfo(
                                    packageName, PackageManager.GET_PERMISSIONS);
                            // If the app requests no permissions at all, the array is null, this
                            // block is skipped and the permission step passes.
                            if (packageInfo.requestedPermissions != null) {
                                final List<String> requestedPermissions =
                                        Arrays.asList(packageInfo.requestedPermissions);
                                // Leaves only the required permissions the app does not request;
                                // for example, requesting INTERNET alone leaves
                                // ACCESS_NETWORK_STATE, which the message then names.
                                currentPermissions.removeAll(requestedPermissions);
                                if (currentPermissions.size() > 0) {
                                    final String permissionMessage =
                                            String.format("Please, check %s permission in"
                                                    + " AndroidManifest file.", currentPermissions);
                                    throw new PermissionCheckException(permissionMessage);
                                }
                            }
                        } catch (PackageManager.NameNotFoundException ignored) {
                            // If the app's own package info cannot be found, every required
                            // permission is reported as missing.
                            final String permissionMessage =
                                    String.format("Please, check %s permission in"
                                            + " AndroidManifest file.", requiredPermissions);
                            throw new PermissionCheckException(permissionMessage);
                        }
                    }
                    // Reached only when validation was skipped or all checks passed, so later
                    // calls take the fast path.
                    needsCheck = false;
                }
            }
        }
        // Returns true or throws; it never returns false.
        return true;
    }
}
