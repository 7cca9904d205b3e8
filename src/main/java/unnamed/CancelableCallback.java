/*
 * Declares one cancel method for callers that can stop pending work.
 */
package unnamed;

public interface CancelableCallback {
   void cancel();
}
