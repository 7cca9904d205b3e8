/*
 * Receives either a fetched token or the error that prevented it.
 */
package unnamed;

interface TokenCallback {
  void onToken(String token);
  void onError(Exception ex);
}
