/*
 * What the layout draws under the finger: state tinting, plain and transformed drawing, sizing and
 * anchor measurement.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;

public interface DragShadow
{
    void applyState(int state);
    void draw(Canvas canvas);
    void drawTransformed(Canvas canvas, Matrix transformation, float alpha);
    void measure(Point shadowOffset, Point shadowSize);
    int getHeight();
    int getWidth();
}
