/*
 * Creates an animator that moves a PointF property along a Path. It uses the framework's
 * path-based ofObject on Lollipop and above.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Build;
import android.util.Property;

final class ObjectAnimatorCompat{
    static <T> ObjectAnimator ofPath(T target, Property<T, PointF> property, Path path){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            return ObjectAnimator.ofObject(target, property, null, path);
        }
        else{
            // Older versions animate a float from 0 to 1 through PathPointProperty, which is given
            // the target property and the path.
            return ObjectAnimator.ofFloat(target, new PathPointProperty(property, path), new float[]{0.0F, 1.0F});
        }
    }
}
