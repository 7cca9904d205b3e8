/*
 * Receives the loaded host configuration, or null when loading fails.
 */
package unnamed;

interface HostsCallback {
  void onHostsLoaded(HostsConfig config);
}
