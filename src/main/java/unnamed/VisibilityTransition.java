/*
 * Base transition for views that appear or disappear. captureStartValues and captureEndValues
 * record each view's visibility, parent and screen location. createVisibilityInfo compares those
 * captures: ViewLayoutState's width and height hold the start and end visibility, container and
 * parentContainer hold the start and end parents, expanded means an appear or disappear was found,
 * and enabled means appearing. createAnimator then asks subclasses for an animator through
 * onAppear or onDisappear. For a disappearing view it chooses between animating the view in place
 * and animating the view or a snapshot in an overlay on the scene root, then releases the overlay
 * view when the animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

public abstract class VisibilityTransition extends SceneTransition {
    /**
     * The keys returned by getTransitionProperties; the screen location is captured as well but is
     * not among them.
     */
    private static final String[] TRANSITION_PROPERTIES = new String[]{"android:visibility:visibility", "android:visibility:parent"};
    // Bit 1 enables appearing, bit 2 disappearing
    int mode = 3;

    /**
     * Leaves expanded false when nothing relevant changed. With both captures, a visibility change
     * counts only if one side is VISIBLE (0): a start of 0 means disappearing and an end of 0
     * means appearing, so a change from 4 to 8 counts as nothing. With equal visibility but
     * different parents, a null end parent means disappearing and a null start parent means
     * appearing. With only an end capture that is VISIBLE, the view is appearing; with only a
     * start capture that is VISIBLE, it is disappearing.
     */
    private static ViewLayoutState createVisibilityInfo(ViewValues startValues, ViewValues endValues) {
        ViewLayoutState visInfo = new ViewLayoutState();
        visInfo.expanded = false;
        visInfo.enabled = false;
        ViewGroup parent;
        if(startValues != null && startValues.values.containsKey("android:visibility:visibility")) {
            visInfo.width = ((Integer) startValues.values.get("android:visibility:visibility")).intValue();
            parent = (ViewGroup) startValues.values.get("android:visibility:parent");
            visInfo.container = parent;
        } else {
            // -1 marks a missing start capture, so it never equals VISIBLE (0).
            visInfo.width = -1;
            parent = null;
            visInfo.container = null;
        }
        if(endValues != null && endValues.values.containsKey("android:visibility:visibility")) {
            visInfo.height = ((Integer) endValues.values.get("android:visibility:visibility")).intValue();
            parent = (ViewGroup) endValues.values.get("android:visibility:parent");
            visInfo.parentContainer = parent;
        } else {
            visInfo.height = -1;
            visInfo.parentContainer = null;
        }
        if(startValues != null && endValues != null) {
            if(visInfo.width == visInfo.height && visInfo.container == visInfo.parentContainer) {
                return visInfo;
            } else {
                if(visInfo.width != visInfo.height) {
                    if(visInfo.width == 0) {
                        visInfo.enabled = false;
                        visInfo.expanded = true;
                    } else if(visInfo.height == 0) {
                        visInfo.enabled = true;
                        visInfo.expanded = true;
                    }
                } else if(visInfo.parentContainer == null) {
                    visInfo.enabled = false;
                    visInfo.expanded = true;
                } else if(visInfo.container == null) {
                    visInfo.enabled = true;
                    visInfo.expanded = true;
                }
                return visInfo;
            }
        } else if(startValues == null && visInfo.height == 0) {
            visInfo.enabled = true;
            visInfo.expanded = true;
            return visInfo;
        } else {
            if(endValues == null && visInfo.width == 0) {
                visInfo.enabled = false;
                visInfo.expanded = true;
            }
            return visInfo;
        }
    }

    /**
     * Start and end are recorded the same way, so createVisibilityInfo compares like with like;
     * the screen location is later used to place an overlay view.
     */
    private static void captureValues(ViewValues transitionValues) {
        int visibility = transitionValues.view.getVisibility();
        transitionValues.values.put("android:visibility:visibility", Integer.valueOf(visibility));
        transitionValues.values.put("android:visibility:parent", transitionValues.view.getParent());
        int[] loc = new int[2];
        transitionValues.view.getLocationOnScreen(loc);
        transitionValues.values.put("android:visibility:screenLocation", loc);
    }

    /**
     * Subclasses override this to build the appear animation; returning null means no animator is
     * made.
     */
    public Animator onAppear(View sceneRoot, ViewValues startValues) {
        return null;
    }

    @Override
    public final Animator createAnimator(ViewGroup sceneRoot, ViewValues startValues, ViewValues endValues) {
        Animator animator = null;
        ViewLayoutState visInfo = createVisibilityInfo(startValues, endValues);
        // Only a real appear or disappear with a parent on at least one side is animated.
        if(visInfo.expanded && (visInfo.container != null || visInfo.parentContainer != null)) {
            if(visInfo.enabled) {
                // Bit 1 of mode gates appearing, and an end capture is needed to know the view.
                if((mode & 1) == 1 && endValues != null) {
                    // For a view with no start capture, its parent's captures are checked; if the
                    // parent is itself appearing or disappearing, no animator is made for the
                    // child.
                    if(startValues == null) {
                        View endParent = (View) endValues.view.getParent();
                        ViewLayoutState visInfoCompat = createVisibilityInfo(getMatchedValues(endParent, false), getValues(endParent, false));
                        if(visInfoCompat.expanded) {
                            return animator;
                        }
                    }
                    animator = onAppear(endValues.view, startValues);
                }
            } else {
                // height holds the end visibility, for example INVISIBLE (4) or GONE (8).
                int endVisibility = visInfo.height;
                if((mode & 2) == 2) {
                    // startView ends up as the view to overlay, endView as the view kept in place
                    View startView;
                    if(startValues != null) {
                        startView = startValues.view;
                    } else {
                        startView = null;
                    }
                    View endView;
                    if(endValues != null) {
                        endView = endValues.view;
                    } else {
                        endView = null;
                    }
                    // The view is still attached at the end, so the choice depends on its end
                    // visibility and on canRemoveViews.
                    if(endView != null && endView.getParent() != null) {
                        // INVISIBLE: the view stays in the tree and is animated in place instead of in
                        // an overlay.
                        if(endVisibility == View.INVISIBLE) {
                            startView = null;
                        } else if(startView == endView) {
                            startView = null;
                        } else if(this.canRemoveViews) {
                            endView = null;
                        } else {
                            startView = ViewSnapshot.createSnapshot(sceneRoot, startView, (View) startView.getParent());
                            endView = null;
                        }
                    } else if(endView != null) {
                        startView = endView;
                        endView = null;
                    } else if(startView != null) {
                        if(startView.getParent() == null) {
                            endView = null;
                        } else if(startView.getParent() instanceof View) {
                            View parent = (View) startView.getParent();
                            ViewValues parentStartValues = getValues(parent, true);
                            ViewValues parentEndValues = getMatchedValues(parent, true);
                            ViewLayoutState parentVisInfo = createVisibilityInfo(parentStartValues, parentEndValues);
                            int id;
                            // If the parent is itself changing, the child goes into the overlay
                            // only when the parent is detached, still found in the scene root by
                            // id, and canRemoveViews is set; otherwise nothing is animated for the
                            // child.
                            if(parentVisInfo.expanded) {
                                if(parent.getParent() != null || (id = parent.getId()) == -1 || sceneRoot.findViewById(id) == null || !this.canRemoveViews) {
                                    startView = null;
                                }
                                endView = null;
                            } else {
                                startView = ViewSnapshot.createSnapshot(sceneRoot, startView, parent);
                                endView = null;
                            }
                        } else {
                            endView = null;
                            startView = null;
                        }
                    } else {
                        endView = null;
                        startView = null;
                    }
                    if(startView != null && startValues != null) {
                        int[] startLocation = ((int[]) startValues.values.get("android:visibility:screenLocation"));
                        // This shifts the overlay view back to where it was on screen. For
                        // example, a start at screen x 300, a scene root at x 100 and a current
                        // left of 50 give an offset of 150, which puts its left at 200 inside the
                        // root.
                        final int startX = startLocation[0];
                        final int startY = startLocation[1];
                        int[] finalLocation = new int[2];
                        sceneRoot.getLocationOnScreen(finalLocation);
                        startView.offsetLeftAndRight(startX - finalLocation[0] - startView.getLeft());
                        startView.offsetTopAndBottom(startY - finalLocation[1] - startView.getTop());
                        ViewListener viewListener;
                        // API 18 and later use ViewOverlayAdapter; older versions use
                        // ContentOverlay.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            viewListener = new ViewOverlayAdapter(sceneRoot);
                        } else {
                            viewListener = (ClipViewHolder) ContentOverlay.findOrCreateOverlay(sceneRoot);
                        }
                        viewListener.onShow(startView);
                        Animator outAnimator = onDisappear(startView, startValues);
                        // With no animator, onHide runs at once and is not deferred to an
                        // animation end.
                        if(outAnimator == null) {
                            viewListener.onHide(startView);
                            return outAnimator;
                        } else {
                            final ViewListener finalViewListener = viewListener;
                            final View overlayView = startView;
                            // onHide runs when the animation ends, pairing with the onShow above.
                            outAnimator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public final void onAnimationEnd(Animator animation) {
                                    finalViewListener.onHide(overlayView);
                                }
                            });
                            return outAnimator;
                        }
                    } else if(endView != null) {
                        // For the in-place path the current visibility is saved, setViewFlags is
                        // given 0 while the animator is built, and the saved value is restored if
                        // no animator is made.
                        int originalVisibility = endView.getVisibility();
                        ViewUtils2.setViewFlags(endView, 0);
                        animator = onDisappear(endView, startValues);
                        if(animator != null) {
                            DisappearListener listener = new DisappearListener(endView, endVisibility);
                            animator.addListener(listener);
                            // Pause listeners on Animator exist only from API 19.
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                animator.addPauseListener(listener);
                            }
                            // The same listener is also added to the transition itself.
                            addListener(listener);
                        } else {
                            ViewUtils2.setViewFlags(endView, originalVisibility);
                        }
                    }
                }
            }
        }
        return animator;
    }

    @Override
    public void captureStartValues(ViewValues transitionValues) {
        captureValues(transitionValues);
    }

    @Override
    public final boolean isTransitionRequired(ViewValues startValues, ViewValues newValues) {
        boolean required = false;
        if((startValues != null || newValues != null) && (startValues == null || newValues == null || newValues.values.containsKey("android:visibility:visibility") == startValues.values.containsKey("android:visibility:visibility"))) {
            ViewLayoutState changeInfo = createVisibilityInfo(startValues, newValues);
            if(changeInfo.expanded && (changeInfo.width == 0 || changeInfo.height == 0)) {
                required = true;
            }
        }
        return required;
    }

    @Override
    public final String[] getTransitionProperties() {
        return TRANSITION_PROPERTIES;
    }

    /**
     * Subclasses override this to build the disappear animation; the first argument is the view to
     * animate, which may be the overlay view or the in-place view. Returning null undoes the
     * overlay or in-place setup.
     */
    public Animator onDisappear(View sceneRoot, ViewValues startValues) {
        return null;
    }

    @Override
    public final void captureEndValues(ViewValues transitionValues) {
        captureValues(transitionValues);
    }
}
