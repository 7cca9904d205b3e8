/*
 * Pointer whose path is a triangle with its base across the gauge center and its tip length pixels
 * straight up. It is built without an outline paint.
 */
package unnamed;

import android.graphics.Path;

import com.opera.android.custom_views.GaugeView;

public final class TrianglePointer extends GaugePointer {

    public TrianglePointer(GaugeView view, float length) {
        super(view, length, GaugeView.getPointerRadius(view), GaugeView.getPointerColor(view),
                GaugeView.getIndicatorColor(view), false);
    }

    @Override
    protected final Path createPath() {
        Path path = new Path();
        // The base half-width is 0.8 of the radius; for example, radius 10 gives a 16-wide base.
        float radiusMod = radius*0.8f;
        path.moveTo(GaugeView.getCenter(view).x - radiusMod, GaugeView.getCenter(view).y);
        path.lineTo(GaugeView.getCenter(view).x, GaugeView.getCenter(view).y - length);
        path.lineTo(GaugeView.getCenter(view).x + radiusMod, GaugeView.getCenter(view).y);
        path.close();
        return path;
    }
}
