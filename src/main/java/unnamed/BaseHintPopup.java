/*
 * Shows a hint view in its own sub-panel window over an activity, fades it in and out, and reports
 * its lifecycle on the EventBus. show adds the window, registers the retained subscribers and
 * starts a one-second timer; a hint that stays up that long counts as viewed. hide fades the view
 * out and then cleanUp removes the window and posts either a hidden or a closed event, while
 * destroy removes it at once without a fade. The window container doubles as the showing flag, and
 * fadeAnimator holds the one running fade, which each new fade cancels first.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

abstract class BaseHintPopup implements Hint {

    /**
     * Set by a touch on the hint content; it makes hide mark the hint as viewed if the one-second
     * timer has not fired yet.
     */
    boolean touchDismissed;

    /**
     * Pending view timer: non-null from show until it fires or cleanUp clears it, so cleanUp uses
     * it to tell an unviewed hint from a viewed one.
     */
    Runnable hideRunnable;

    /**
     * Starts true and turns false once the hint is viewed. HintEventHandler forwards a show
     * request only while it is true, and HintManager sets it back to true when it reuses the hint.
     */
    private boolean autoHide = true;

    /**
     * 1 at first; tryMarkShown sets 2 once canShow agrees, and no shown code resets it.
     */
    private int state = 1;

    Animator fadeAnimator;

    private WindowManager windowManager;

    private ViewGroup container;

    /**
     * Subscribers that are registered when the window is added and are unregistered and cleared by
     * releaseObjects.
     */
    private List<Object> retainedObjects;

    private boolean pending;

    View.OnTouchListener touchListener;

    // get & set

    protected abstract View getView();

    protected abstract int getDuration();

    protected boolean canShow() {
        return true;
    }

    @Override
    public boolean isShowing() {
        return container != null;
    }

    @Override
    public boolean isPending() {
        return pending;
    }

    @Override
    public boolean isAutoHide() {
        return autoHide;
    }

    @Override
    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    // 逻辑

    protected void onInitialize() {
    }

    @Override
    public void show(Activity activity) {
        // Cancelling a running fade-out runs its end listener, which removes the window. A hint in
        // the middle of hiding is therefore fully torn down and then shown again.
        cancelAnimation();

        if (!isShowing()) {
            if (retainedObjects != null) {
                for (Object obj : retainedObjects) {
                    EventBus.register(obj);
                }
            }

            final View view = getView();
            view.setVisibility(View.VISIBLE);
            view.setOnTouchListener(touchListener);
            windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            container = new HintContainerLayout(activity);
            // A sub-panel window laid out against the whole screen and allowed past its edges,
            // placed from the top left. FLAG_NOT_FOCUSABLE keeps key input and focus with the
            // activity.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            params.format = PixelFormat.TRANSLUCENT;
            windowManager.addView(container, params);
            container.addView(view);
            animateFade(true, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // 结束
                    ViewAnimUtils.hideAndResetAlpha(view, false);
                }
            });
            EventBus.post(new HintDisplayedEvent(this));
            // Fires one second after display, clears itself, marks the hint viewed and posts
            // HintViewedEvent. The identity check ignores a timer from an earlier show, because
            // cleanUp clears the field and a later show replaces it.
            hideRunnable = new Runnable() {
                @Override
                public void run() {
                    if (hideRunnable == this) {
                        hideRunnable = null;
                        setAutoHide(false);
                        EventBus.post(new HintViewedEvent(BaseHintPopup.this));
                    }
                }
            };
            // Example: a hint whose fade-out ends at 0.6 s still has the timer set, so cleanUp
            // posts HintHiddenEvent. A hint still up at 1 s is marked viewed, and cleanUp later
            // posts HintClosedEvent.
            getView().postDelayed(hideRunnable, 1000L);
        }
    }

    /**
     * Subclasses may return an extra subscriber, which TextHintPopup retains for as long as the
     * hint is showing.
     */
    protected Object createListenerHandler() {
        return null;
    }

    protected final void retainObject(Object object) {
        if (retainedObjects == null) {
            retainedObjects = new ArrayList<>();
        }
        retainedObjects.add(object);
    }

    /**
     * Returns true if state is already 2. Otherwise it asks canShow and moves to 2 only when
     * canShow agrees.
     */
    public final boolean tryMarkShown() {
        if (2 != state) {
            if (canShow()) {
                state = 2;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Example: a fade-in animates alpha from 0 to 1 over getDuration() ms. The old fade is
     * cancelled before the new animator is stored, so the old fade's end listener clears the field
     * first. The first listener here clears fadeAnimator when this fade ends or is cancelled, and
     * the caller's listener runs after it.
     */
    private void animateFade(boolean in, AnimatorListenerAdapter listener) {
        cancelAnimation();
        fadeAnimator = in
                ? ObjectAnimator.ofFloat(getView(), "alpha", 0.0f, 1.0f)
                : ObjectAnimator.ofFloat(getView(), "alpha", 1.0f, 0.0f);
        fadeAnimator.setDuration(getDuration());
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                fadeAnimator = null;
            }
        });
        fadeAnimator.addListener(listener);
        fadeAnimator.start();
    }

    /**
     * Android's Animator.cancel also calls onAnimationEnd, so cancelling a fade-out still runs its
     * teardown listener.
     */
    private void cancelAnimation() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
    }

    /**
     * Posts one of two events: HintHiddenEvent while the view timer is still pending (the hint was
     * never viewed), or HintClosedEvent otherwise. HintDismissedEvent follows in every case.
     * HintEventHandler drops the hint from the manager on either of the first two events.
     */
    final void cleanUp() {
        if (container != null) {
            windowManager.removeView(container);
            container = null;
            windowManager = null;
        }

        if (hideRunnable != null) {
            hideRunnable = null;
            EventBus.post(new HintHiddenEvent(this));
        } else {
            EventBus.post(new HintClosedEvent(this));
        }

        EventBus.post(new HintDismissedEvent(this));
    }

    @Override
    public void hide() {
        cancelAnimation();
        if (isShowing()) {
            // A touch on the content counts as a view: running the timer now marks the hint
            // viewed, so cleanUp reports it as closed.
            if (touchDismissed && hideRunnable != null) {
                hideRunnable.run();
            }

            // Subscribers come off when the fade-out starts, so events during the fade no longer
            // reach them.
            releaseObjects();

            final View view = getView();
            view.setOnTouchListener(null);

            // The window is removed only when the fade ends, so isShowing stays true during the
            // fade-out. A second hide cancels the fade, which ends it at once and removes the
            // window.
            animateFade(false, new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // 结束
                    ViewAnimUtils.hideAndResetAlpha(view, true);
                    cleanUp();
                }
            });
        }
    }

    /**
     * Called from {@link #hide()}, {@link #destroy()} and {@link #release()}
     */
    private void releaseObjects() {
        if (retainedObjects != null) {
            for (Object obj : retainedObjects) {
                EventBus.unregister(obj);
            }
            retainedObjects.clear();
        }
    }

    @Override
    public void destroy() {
        cancelAnimation();
        // Same teardown as hide but immediate: there is no fade, and a touched hint is not marked
        // as viewed.
        if (isShowing()) {
            releaseObjects();
            getView().setOnTouchListener(null);
            cleanUp();
        }
    }

    @Override
    public void release() {
        // Only unregisters the retained subscribers; a window that is open stays open.
        releaseObjects();
    }
}
