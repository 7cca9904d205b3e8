/*
 * Slots are indexed by connection subtype minus one. Any slot left unset stays 0, which the URL
 * builders turn into net=0.
 */
package unnamed;

// Maps connection types to the "net" codes sent with ad requests.
final class UrlNetworkTypeMap {
    static final int[] NET_CODES = new int[ConnectionSubtype.MOBILE_LTE];

    static {
        // Each entry is set in its own try, so a constant missing at run time leaves only its own
        // slot at 0.
        try {
            NET_CODES[ConnectionSubtype.WIFI - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            NET_CODES[ConnectionSubtype.MOBILE_2G - 1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            NET_CODES[ConnectionSubtype.MOBILE_3G - 1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            NET_CODES[ConnectionSubtype.MOBILE_4G - 1] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
