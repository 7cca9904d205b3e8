/*
 * Receives an account request's outcome; onFailure's exception may be null.
 */
package unnamed;

public interface AccountCallback {
  void onSuccess(AccountResponse response);

  void onFailure(Exception e);
}
