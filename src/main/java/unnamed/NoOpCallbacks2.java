package unnamed;

/**
 * An item listener that ignores every call.
 */
public final class NoOpCallbacks2 implements ItemListener, AnimationMarker {
    @Override
    public void onFocusChanged(CardItem item) {
    }

    @Override
    public void onVisibilityChanged(CardItem item) {
    }

    @Override
    public void onUpdated(CardItem item) {
    }
}
