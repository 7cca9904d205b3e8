/*
 * Base for gauge pointers. It holds the owning view, a fill paint, an optional white outline paint
 * and a Path that the subclass builds once. setProgress stores a new value and redraws the view
 * only when the value changes. draw paints the center hub circle in the indicator color.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.TypedValue;

import com.opera.android.custom_views.GaugeView;

public abstract class GaugePointer {

    public final GaugeView view;
    public float progress;
    public final Path path;
    public final Paint fillPaint;
    public final Paint strokePaint;

    public final int color;
    protected final float length;
    protected final float radius;
    private final int indicatorColor;

    GaugePointer(GaugeView view, float length, float radius,
                 int color, int indicatorColor, boolean hasStroke) {
        this.view = view;
        this.length = length;
        this.radius = radius;
        this.color = color;
        this.indicatorColor = indicatorColor;

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(color);
        fillPaint.setStyle(Paint.Style.FILL);

        if(hasStroke) {
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setColor(0xFFFFFFFF);
            strokePaint.setStyle(Paint.Style.STROKE);
            // The outline is 4 dp, converted to pixels for the view's display.
            strokePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    4, view.getResources().getDisplayMetrics()));
        } else {
            strokePaint = null;
        }

        // createPath runs inside this constructor, so a subclass override sees only the fields
        // assigned above. Fields declared in the subclass are not yet set.
        path = createPath();
    }

    protected abstract Path createPath();

    public final void setProgress(float progress) {
        // Skipping equal values avoids invalidating the view when nothing changed.
        if(progress != this.progress) {
            this.progress = progress;
            view.invalidate();
        }
    }

    public final void draw(Canvas canvas) {
        // This recolors the shared fillPaint to the indicator color. Any later fill that uses it
        // must set its own color again.
        fillPaint.setColor(indicatorColor);
        canvas.drawCircle(GaugeView.getCenter(view).x, GaugeView.getCenter(view).y, radius, fillPaint);
    }
}
