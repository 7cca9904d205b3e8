/*
 * Plain holder for fragment transition settings: animation resource ids, a view, an animator, a
 * listener, overlap flags, transition objects and element callbacks. Return, reenter and
 * shared-return transitions start as Fragment.USE_DEFAULT_TRANSITION, while enter, exit and
 * shared-enter start as null. The overlap Booleans stay null until set.
 */
package unnamed;

import android.animation.Animator;
import android.support.v4.app.Fragment;
import android.view.View;

public final class TransitionState {
    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;
    public View view;
    public Animator animator;
    public TransitionListener callbacks;
    public boolean sharedElementsPending;
    public boolean transitionPostponed;
    public Boolean allowReturnOverlap;
    public Boolean allowEnterOverlap;
    public Object enterTransition = null;
    public Object returnTransition = Fragment.USE_DEFAULT_TRANSITION;
    public Object exitTransition = null;
    public Object reenterTransition = Fragment.USE_DEFAULT_TRANSITION;
    public Object sharedEnter = null;
    public Object sharedReturn = Fragment.USE_DEFAULT_TRANSITION;
    public ElementCallback enterCallback = null;
    public ElementCallback exitCallback = null;
}
