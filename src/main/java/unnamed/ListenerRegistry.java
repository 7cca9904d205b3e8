/*
 * A scrollable view that lets bounds-change listeners be added and removed.
 */
package unnamed;

public interface ListenerRegistry extends ScrollableView {

    void addListener(BoundsChangeListener l);

    void removeListener(BoundsChangeListener l);
}
