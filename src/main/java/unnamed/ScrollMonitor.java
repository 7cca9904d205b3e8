/*
 * Decides whether ad insertion is allowed now and notifies a listener of changes.
 */
package unnamed;

public interface ScrollMonitor {
    void addListener(ScrollStateListener2 listener);

    boolean isAllowed();
}
