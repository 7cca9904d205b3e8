package unnamed;

/**
 * Motion under constant deceleration, like a fling that friction slows down. The phase of a motion
 * is its start velocity in pixels per millisecond (negative for motion backwards); it runs until
 * the velocity reaches zero.
 */
final class FlingCurve implements ScrollCurve {
    /** Scales {@link #deceleration} to pixels per square millisecond. */
    private static final float UNIT = 50000f;

    /** How fast the motion slows down; higher stops sooner. */
    float deceleration = 80f;

    private float acceleration() {
        return deceleration / UNIT;
    }

    /** The duration in ms of a motion that starts with the given velocity. */
    @Override
    public final float interpolate(float velocity) {
        return Math.abs(velocity) / acceleration();
    }

    /** The velocity with which a motion covers the given distance before it stops. */
    @Override
    public final float inverse(float distance) {
        return Math.signum(distance) * (float) Math.sqrt(2f * acceleration() * Math.abs(distance));
    }

    /** The distance covered after the given time by a motion that starts with the velocity. */
    @Override
    public final float interpolateScaled(float velocity, float elapsed) {
        float speed = Math.abs(velocity);
        float t = Math.max(0f, Math.min(elapsed, interpolate(velocity)));
        return Math.signum(velocity) * (speed * t - acceleration() * t * t / 2f);
    }
}
