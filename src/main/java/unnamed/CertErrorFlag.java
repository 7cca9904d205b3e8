/*
 * Remembers a pinning failure so a failed connect can report a certificate error.
 */
package unnamed;

final class CertErrorFlag implements PinningFailureCallback {
   boolean certError;

   @Override
   public final void onPinningFailure() {
      this.certError = true;
   }
}
