/*
 * Pointer whose path is a trapezoid centered on the gauge center, pointing straight up with its
 * wide base at the center. It has an outline paint, and its size follows the gauge's pointer
 * radius and the given length.
 */
package unnamed;

import android.graphics.Path;

import com.opera.android.custom_views.GaugeView;

public final class TrapezoidPointer extends GaugePointer {

    public TrapezoidPointer(GaugeView view, float length) {
        super(view, length, GaugeView.getPointerRadius(view), GaugeView.getPointerColor(view),
                GaugeView.getIndicatorColor(view), true);
    }

    @Override
    protected final Path createPath() {
        Path path = new Path();
        // The base half-width is 0.4 of the radius and the top half-width is 0.2. For example,
        // radius 20 gives a 16-wide base and an 8-wide top, length pixels above the center.
        float lengthMod1 = radius*0.4f;
        float lengthMod2 = radius*0.2f;
        path.moveTo(GaugeView.getCenter(view).x - lengthMod1, GaugeView.getCenter(view).y);
        path.lineTo(GaugeView.getCenter(view).x - lengthMod2, GaugeView.getCenter(view).y - length);
        path.lineTo(GaugeView.getCenter(view).x + lengthMod2, GaugeView.getCenter(view).y - length);
        path.lineTo(GaugeView.getCenter(view).x + lengthMod1, GaugeView.getCenter(view).y);
        path.close();
        return path;
    }
}
