package unnamed;

import android.content.Context;
import android.view.animation.Animation;

/**
 * Makes a view animation for a context.
 */
public interface AnimationFactory {
    Animation create(Context context);
}
