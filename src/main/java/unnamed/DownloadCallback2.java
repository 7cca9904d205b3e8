package unnamed;

/**
 * Listener of one turbo connection task (HttpDownload, ProxiedTask): onStart when the response
 * arrived, onFallback with the kind of failure (a ConnectionType) and whether it may be retried in
 * another mode. The tasks report through onComplete and onUpdate, which are the same calls.
 */
interface DownloadCallback2 {
  void onStart();

  void onFallback(int errorCode, boolean isTemporary);

  default void onComplete() {
    onStart();
  }

  default void onUpdate(int errorCode, boolean isTemporary) {
    onFallback(errorCode, isTemporary);
  }
}
