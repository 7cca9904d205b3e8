/*
 * Bundles a view, its animation and a drawer with a Transformation of its own, so each frame
 * holder carries separate transformation state for the drawer to read.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class AnimationFrame {
    public final Animation animation;
    public final View view;
    public final Drawer drawer;
    public final Transformation transformation = new Transformation();

    public AnimationFrame(View view, Animation animation, Drawer drawer) {
        this.animation = animation;
        this.view = view;
        this.drawer = drawer;
    }
}
