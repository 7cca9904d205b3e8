package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

/**
 * Runs a transition over the next change of a view tree: the start values are recorded now, the
 * end values just before the next frame is drawn, and then the transition plays.
 */
final class TransitionManagerUtil {
    /** Scene roots that already have a transition waiting for the next frame. */
    private static final ArrayList<ViewGroup> pendingRoots = new ArrayList<>();

    private TransitionManagerUtil() {
    }

    static void beginDelayedTransition(final ViewGroup sceneRoot, SceneTransition transition) {
        if (pendingRoots.contains(sceneRoot) || !sceneRoot.isLaidOut()) {
            return;
        }
        if (transition == null) {
            return;
        }
        pendingRoots.add(sceneRoot);
        final SceneTransition running = transition.copy();
        running.captureValues(sceneRoot, true);
        final ViewTreeObserver.OnPreDrawListener[] preDraw = new ViewTreeObserver.OnPreDrawListener[1];
        final View.OnAttachStateChangeListener detach = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                sceneRoot.getViewTreeObserver().removeOnPreDrawListener(preDraw[0]);
                sceneRoot.removeOnAttachStateChangeListener(this);
                pendingRoots.remove(sceneRoot);
            }
        };
        preDraw[0] = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
                sceneRoot.removeOnAttachStateChangeListener(detach);
                pendingRoots.remove(sceneRoot);
                running.captureValues(sceneRoot, false);
                running.playTransition(sceneRoot);
                return true;
            }
        };
        sceneRoot.addOnAttachStateChangeListener(detach);
        sceneRoot.getViewTreeObserver().addOnPreDrawListener(preDraw[0]);
    }
}
