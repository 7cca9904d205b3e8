package unnamed;

import android.graphics.Rect;

/**
 * Tells a transition the point (as a rect) that its motion spreads from.
 */
public abstract class EpicenterCallback {
    public abstract Rect onGetEpicenter(SceneTransition transition);
}
