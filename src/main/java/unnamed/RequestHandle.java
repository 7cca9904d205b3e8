/*
 * Returned for a submitted request so the caller can cancel it later.
 */
package unnamed;

public interface RequestHandle {
    void cancel();
}
