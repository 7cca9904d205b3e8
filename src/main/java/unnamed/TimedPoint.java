/*
 * Immutable touch sample whose coordinates are truncated to whole pixels, paired with a timestamp.
 */
package unnamed;

final class TimedPoint {
    public final int x;
    public final int y;
    public final long time;

    public TimedPoint(float x, float y, long time) {
        this.x = (int) x;
        this.y = (int) y;
        this.time = time;
    }
}
