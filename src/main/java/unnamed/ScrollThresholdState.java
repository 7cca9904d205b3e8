package unnamed;

/**
 * Allows ads to be inserted only while the feed scrolls slowly; the scroll speed is measured over
 * the given distance in pixels.
 */
final class ScrollThresholdState implements ScrollMonitor {
    private final ScrollVelocityListener velocity;

    ScrollThresholdState(ScrollVelocityListener velocity, double measureDistancePx) {
        this.velocity = velocity;
        velocity.setMeasureDistance(measureDistancePx);
    }

    @Override
    public final void addListener(ScrollStateListener2 listener) {
        velocity.setListener(listener);
    }

    @Override
    public final boolean isAllowed() {
        return velocity.isSlow();
    }
}
