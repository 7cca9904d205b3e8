/*
 * Outcome callbacks of a transfer: success with a cacheable flag, or an error code.
 */
package unnamed;

interface ConnectionListener {
  void onComplete(boolean cacheable);
  void onError(int errorCode);
}
