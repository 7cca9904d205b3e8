package unnamed;

import android.telephony.TelephonyManager;

/**
 * Size classes: of the images a network can take (NetworkState.getSubtypeCategory(): SMALL on
 * 2G, MEDIUM on 3G, LARGE on 4G, WIFI on Wi-Fi) and of a device's screen (SMALL, COMPACT, LARGE).
 */
public final class SizeKind {
    public static final int UNKNOWN = 0;
    public static final int SMALL = 1;
    public static final int MEDIUM = 2;
    public static final int LARGE = 3;
    public static final int WIFI = 4;
    public static final int COMPACT = 5;

    private SizeKind() {
    }

    /** The size class of a cellular network, from TelephonyManager's network type. */
    public static int fromSubtype(int networkType) {
        switch (ConnectionSubtype.fromSubtype(networkType)) {
            case ConnectionSubtype.MOBILE_2G:
                return SMALL;
            case ConnectionSubtype.MOBILE_3G:
                return MEDIUM;
            case ConnectionSubtype.MOBILE_4G:
                return LARGE;
            default:
                return UNKNOWN;
        }
    }
}
