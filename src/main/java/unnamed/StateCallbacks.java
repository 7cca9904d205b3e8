/*
 * Declares three no-argument void callbacks; nothing here enforces an order of calls.
 */
package unnamed;

public interface StateCallbacks {
  void onPause2();
  void onStart2();
  void onWake();
}
