/*
 * Callback that receives whether ad insertion is currently allowed.
 */
package unnamed;

public interface ScrollStateListener2 {
    void onScrollState(boolean allowed);
}
