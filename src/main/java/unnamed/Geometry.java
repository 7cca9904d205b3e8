/*
 * Float helpers: linear interpolation, and the distance from a point to the farthest corner of a
 * width-by-height rectangle anchored at the origin.
 */
package unnamed;

public final class Geometry {
    /**
     * t is not clamped; t = 0 gives a, t = 1 gives b, and lerp(10, 20, 0.25) gives 12.5.
     */
    public static float lerp(float a, float b, float t) {
        return (1 - t) * a + t * b;
    }

    public static float maxDistance(float x, float y, float screenWidth, float screenHeight) {
        final float distanceTopLeft = distance(x, y, 0, 0);
        final float distanceTopRight = distance(x, y, screenWidth, 0);
        final float distanceBottomRight = distance(x, y, screenWidth, screenHeight);
        final float distanceBottomLeft = distance(x, y, 0, screenHeight);

        float maxDistance = distanceTopLeft;

        // Top-left wins only when it is strictly greater than all three others; ties fall through.
        // For point (0, 0) in a 3 by 4 area: top-left 0, top-right 3, bottom-right 5, bottom-left
        // 4, so the result is 5.
        if (!(distanceTopLeft > distanceTopRight) || !(distanceTopLeft > distanceBottomRight)
                || !(distanceTopLeft > distanceBottomLeft)) {
            if (distanceTopRight > distanceBottomRight && distanceTopRight > distanceBottomLeft) {
                maxDistance = distanceTopRight;
            } else if (distanceBottomRight > distanceBottomLeft) {
                maxDistance = distanceBottomRight;
            } else {
                maxDistance = distanceBottomLeft;
            }
        }

        return maxDistance;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }
}
