/*
 * Notified by CompositeLoader when a source fails or can load again.
 */
package unnamed;

public interface LoadingStateListener {
    void onChanged();
}
