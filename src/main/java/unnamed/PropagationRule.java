package unnamed;

import android.view.ViewGroup;

/**
 * Works out a start delay for each view of a transition, so that the views start one after the
 * other (for example spreading out from the epicenter).
 */
public abstract class PropagationRule {
    public abstract long getStartDelay(ViewGroup sceneRoot, SceneTransition transition, ViewValues startValues, ViewValues endValues);

    /** Adds the values that getStartDelay reads. */
    public abstract void captureValues(ViewValues transitionValues);

    /** The names of the values that captureValues adds. */
    public abstract String[] getPropagationProperties();
}
