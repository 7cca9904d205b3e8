package unnamed;

public interface ScrollCurve {
    public float interpolate(float elapsed);

    /**
     * Maps a distance back to a curve phase; the scroller relies on this undoing interpolate().
     */
    public float inverse(float scaledStart);

    public float interpolateScaled(float scaledStart, float duration);
}
