package unnamed;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * Checks whether Google Play services can be used; features that need them (push of news, the
 * channel-based host lookup) turn themselves off unless the answer is SUCCESS.
 */
public final class ServicesAvailability {
    private ServicesAvailability() {
    }

    public static ServicesStatus check(Context context) {
        if (context == null) {
            return ServicesStatus.UNKNOWN;
        }
        try {
            return ServicesStatus.fromCode(GooglePlayServicesUtil.isGooglePlayServicesAvailable(context));
        } catch (RuntimeException e) {
            // A broken or absent services package reports itself by throwing on some devices.
            return ServicesStatus.SERVICE_INVALID;
        }
    }
}
