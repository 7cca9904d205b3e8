package unnamed;

/**
 * Listener for proxied downloads; ProxiedTask reports gateway timeouts through onUpdate.
 */
interface DownloadCallback2 {
  void onComplete();
  void onUpdate(int progress, boolean isCancelled);
}
