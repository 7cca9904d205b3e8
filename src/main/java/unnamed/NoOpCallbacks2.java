package unnamed;

/**
 * Implements both listener interfaces with no members of its own.
 */
public final class NoOpCallbacks2 implements LayoutListener, ItemListener {
}
