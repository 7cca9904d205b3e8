/*
 * Network kinds that waiting downloads need; the ordinal is saved as a preference.
 */
package unnamed;

enum DownloadNetworkPolicy {
    NONE, NORMAL, WIFI_ONLY, NORMAL_AND_WIFI_ONLY;

    final boolean requiresWifi() {
        return this == WIFI_ONLY || this == NORMAL_AND_WIFI_ONLY;
    }
}
