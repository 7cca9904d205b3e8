/*
 * Stand-in for Google Play services' GooglePlayServicesUtil: answers as a device whose Play
 * services work, as their push service does here (the Firebase stand-in delivers pushes). The
 * other Play services stand-ins still refuse sign-in and fill no ads.
 */
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {
    /** ConnectionResult.SUCCESS. */
    public static final int SUCCESS = 0;
    /** ConnectionResult.SERVICE_MISSING. */
    public static final int SERVICE_MISSING = 1;

    public static int isGooglePlayServicesAvailable(Context context) {
        return SUCCESS;
    }

    public static boolean isUserRecoverableError(int errorCode) {
        return false;
    }
}
