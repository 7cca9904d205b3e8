package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * Builds the outline of an edge along x: straight runs and arcs, at the height the edge is drawn at.
 */
public class Scaler {
    public final Path path = new Path();
    /** The height of the edge's straight runs. */
    public float y;

    public void apply(float x) {
        lineTo(x);
    }

    public void lineTo(float x) {
        path.lineTo(x, y);
    }

    public void arcTo(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        path.arcTo(new RectF(left, top, right, bottom), startAngle, sweepAngle);
    }
}
