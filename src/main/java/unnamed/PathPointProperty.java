package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.Property;

/**
 * Animates a point-valued property along a path by exposing it as a single float fraction, where 0
 * is the path start and 1 is its end.
 */
final class PathPointProperty<T> extends Property<T, Float> {
    private final PathMeasure pathMeasure;
    private final float[] pathPosition = new float[2];
    private final float pathLength;
    private final Property<T, PointF> targetProperty;
    private final PointF tempPoint = new PointF();
    
    private float fraction;

    PathPointProperty(Property<T, PointF> property, Path path) {
        super(Float.class, property.getName());
        this.targetProperty = property;
        this.pathMeasure = new PathMeasure(path, false);
        this.pathLength = this.pathMeasure.getLength();
    }

    @Override
    public final Float get(T obj) {
        return this.fraction;
    }

    @Override
    public final void set(T obj, Float value) {
        this.fraction = value.floatValue();
        
        // The fraction is scaled to a distance along the path, so 0.5 on a path 200 long samples
        // the point at distance 100.
        this.pathMeasure.getPosTan(this.pathLength * value.floatValue(), this.pathPosition, null);
        // The same PointF is reused on every frame, so the target must copy its values rather than
        // keep the reference.
        this.tempPoint.x = this.pathPosition[0];
        this.tempPoint.y = this.pathPosition[1];
        
        this.targetProperty.set(obj, this.tempPoint);
    }
}
