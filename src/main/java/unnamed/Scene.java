package unnamed;

import android.support.transition.R;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps the root view of a scene; the current scene is held in a tag on that view.
 */
public final class Scene {

    ViewGroup mSceneRoot;

    Runnable b;

    /**
     * Returns the scene stored in the tag of the given view, or null if none is set.
     */
    static Scene getCurrentScene(View sceneRoot) {
        return (Scene) sceneRoot.getTag(R.id.transition_current_scene);
    }
}
