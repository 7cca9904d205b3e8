package unnamed;

/**
 * The circle of a circular reveal: centre and radius. A radius of Float.MAX_VALUE means the
 * whole view is revealed.
 */
public final class RevealInfo {
    public static final float INVALID_RADIUS = Float.MAX_VALUE;

    public float centerX;
    public float centerY;
    public float radius;

    public RevealInfo() {
    }

    public RevealInfo(float centerX, float centerY, float radius) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
    }

    public RevealInfo(RevealInfo other) {
        this(other.centerX, other.centerY, other.radius);
    }

    public final void set(float centerX, float centerY, float radius) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
    }

    public final boolean isInvalid() {
        return radius == INVALID_RADIUS;
    }
}
