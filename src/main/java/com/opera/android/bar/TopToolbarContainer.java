/*
 * Slides a top toolbar container in and out vertically and keeps a TopToolbarListener informed of
 * its height, visibility and visible offset. setToolbarShown is the hub: it works out the target
 * translation and visibility flags, then either applies them at once or runs a ValueAnimator. The
 * animator's update callback reports the visible strip, and its end callback applies the final
 * visibility. refreshHeight and setToolbarHeight size the toolbar view and pass the scroll range
 * to the listener, and setListener hands visibility from one listener to the next. The hidden flag
 * and the progress bar state both feed into every target that setToolbarShown computes.
 */
package com.opera.android.bar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.opera.android.R;
import com.opera.android.custom_views.ProgressBar;
import com.opera.android.settings.SettingsManager;

import unnamed.AppInitializer;
import unnamed.AutoReaderModeController;
import unnamed.Direction2;
import unnamed.TopToolbarListener;

/**
 * A view container holding the top toolbar view.
 */
public class TopToolbarContainer extends FrameLayout {
    /**
     * Used for slides when setSlideParams has not supplied an interpolator.
     */
    private final Interpolator defaultInterpolator = new AccelerateDecelerateInterpolator();

    /**
     * Shown flag and translation of the last slide that was started; setToolbarShown compares a
     * new request with them so that a running slide to the same target is left alone rather than
     * restarted.
     */
    private boolean targetShown;
    private int targetTranslation;

    public View toolbarView;
    public ProgressBar progressBar;
    public int toolbarHeight;

    /**
     * When true, setToolbarShown treats every request as a hide, and isProgressShowing returns
     * false.
     */
    public boolean hidden;

    /**
     * Non-null only while a slide runs; it is cleared when the slide is cancelled or ends
     * normally.
     */
    ValueAnimator slideAnimator;
    TopToolbarListener listener;

    private boolean useExtendedHeight;
    public boolean pendingVisible;

    /**
     * Pixels added to the strip left in view when hiding while progress shows, and subtracted from
     * the full height when the hide animation works out how much is still visible.
     */
    public int extraOffset;

    public int animationDuration;
    public Interpolator slideInterpolator;

    public TopToolbarContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TopToolbarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopToolbarContainer(Context context) {
        super(context);
    }

    /**
     * Passes the end result of a show or hide to the listener, with the toolbar height as the
     * value: setHeight for a shown toolbar, setOffsetAnimated for a hidden one. Does nothing
     * without a listener.
     */
    private void dispatchVisibility(boolean shown, int offset) {
        if (listener != null) {
            if (shown) {
                listener.setHeight(offset);
            }
            else {
                listener.setOffsetAnimated(offset);
            }
        }
    }

    /**
     * Tells the listener that a show or hide is starting; the duration is forwarded only for a
     * show.
     */
    private void dispatchState(boolean shown, int offset, boolean immediate, int duration) {
        if (listener != null) {
            if (shown) {
                listener.setVisibleWithDurationAndDelay(immediate, offset, duration);
            } else {
                listener.setVisibleWithDuration(immediate, offset);
            }
        }
    }

    /**
     * True only if the container is not hidden, a progress bar is attached and its isComplete
     * reports true; while this holds, a hidden bar keeps a strip on screen.
     */
    final boolean isProgressShowing() {
        return !hidden && progressBar != null && progressBar.isComplete();
    }

    /**
     * Builds the height from the collapsed action bar size, adds the tablet extra height when the
     * settings report a tablet layout, and applies the result through setToolbarHeight.
     */
    public final void refreshHeight() {
        SettingsManager settings = AppInitializer.getSettingsManager();
        useExtendedHeight = settings.isTabletLayout();
        Resources resources = getResources();
        int height = resources.getDimensionPixelSize(R.dimen.action_bar_collapsed_height);
        if (useExtendedHeight) height += resources.getDimensionPixelSize(R.dimen.top_toolbar_tablet_extra_height);
        setToolbarHeight(height);
    }

    /**
     * Requires toolbarView to be set. Writes the height into the toolbar view's layout params and
     * gives the listener the same value as its scroll range.
     */
    public final void setToolbarHeight(int toolbarHeight) {
        this.toolbarHeight = toolbarHeight;
        ViewGroup.LayoutParams params = toolbarView.getLayoutParams();
        params.height = toolbarHeight;
        toolbarView.setLayoutParams(params);
        if (listener != null) {
            listener.setScrollRange(this.toolbarHeight);
        }
    }

    public final void setToolbarVisibility(int visibility) {
        toolbarView.setVisibility(visibility);
    }

    // Overrides the slide duration and interpolator; zero or null falls back to the defaults.
    public final void setSlideParams(int duration, Interpolator interpolator) {
        slideInterpolator = interpolator;
        animationDuration = duration;
    }

    /**
     * On a change, the outgoing listener is told it is no longer visible and the incoming one that
     * it is. Clearing the listener forces the toolbar shown immediately; that call runs while the
     * old listener is still assigned, so the old one receives its notifications.
     */
    public final void setListener(TopToolbarListener newListener) {
        if (listener != newListener) {
            if (listener != null) {
                listener.setVisible(false);
            }
            if (newListener != null) {
                newListener.setVisible(true);
            } else {
                setToolbarShown(true, true, Direction2.DEFAULT.ordinal());
            }
            listener = newListener;
        }
    }

    /**
     * Only a real change toggles AutoReaderModeController. The bar is not moved here; the new flag
     * takes effect on the next setToolbarShown call.
     */
    public final void setHidden(boolean hidden) {
        if (this.hidden != hidden) {
            this.hidden = hidden;
            AutoReaderModeController.toggle();
        }
    }

    public final void setToolbarShown(boolean show, boolean immediate, int duration) {
        // A hidden container can never be shown, whatever show says.
        boolean shown = show && !hidden;

        // The container stays visible while the progress bar is showing.
        boolean progressShowing = isProgressShowing();
        int visibility = shown || progressShowing ? VISIBLE : GONE;
        // The toolbar view itself is INVISIBLE when shown or hidden and GONE otherwise; during a
        // slide this is applied at the start of a hide and at the end of a show.
        int toolbarVisibility = shown || hidden ? INVISIBLE : GONE;
        int height = getMeasuredHeight();
        // Shown means no offset, while a hide slides up by the measured height minus a strip for
        // the progress bar when it shows. Example: height 120, progress height 8 and extraOffset 4
        // give -108, leaving 12 pixels in view.
        int translation = shown ? 0
                      : -height + (progressShowing ?
                                   (getResources().getDimensionPixelSize(R.dimen.top_toolbar_progress_height) + extraOffset) : 0);
        // Work is needed only when nothing is animating or the target has changed; a repeated
        // request for the running slide is ignored.
        if (slideAnimator == null || targetShown != shown || targetTranslation != translation) {
            if (slideAnimator != null) {
                // Cancelling fires the listener's cancel callback, so the end actions of the
                // abandoned slide are skipped.
                slideAnimator.cancel();
                slideAnimator = null;
            }
            // Immediate path: notify the listener, apply both visibilities and the translation,
            // then report the final state, all without animation.
            if (immediate) {
                dispatchState(shown, toolbarHeight, immediate, duration);
                setVisibility(visibility);
                setToolbarVisibility(toolbarVisibility);
                setTranslationY(translation);
                dispatchVisibility(shown, toolbarHeight);
            } else {
                // A zero animationDuration falls back to the duration from resources.
                int slideDuration;
                if (animationDuration != 0)
                    slideDuration = animationDuration;
                else
                    slideDuration = getResources().getInteger(R.integer.top_toolbar_slide_duration);
                Interpolator interpolator = slideInterpolator != null ? slideInterpolator : defaultInterpolator;
                int visibleFrom;
                // A GONE container has nothing to hide, so a hide returns without notifying
                // anyone; a show starts fully above the top edge and is made visible first.
                if (getVisibility() == GONE) {
                    if (!shown) {
                        return;
                    }
                    visibleFrom = -height;
                    setVisibility(VISIBLE);
                } else {
                    visibleFrom = (int) getTranslationY();
                }
                // Notify the listener before the animation starts.
                dispatchState(shown, toolbarHeight, immediate, duration);
                // When sliding out, the toolbar view is hidden right away.
                if (!shown) {
                    setToolbarVisibility(toolbarVisibility);
                }
                // Already at the target: report the end state without animating.
                if (visibleFrom == translation) {
                    dispatchVisibility(shown, toolbarHeight);
                } else {
                    slideAnimator = ValueAnimator.ofInt(visibleFrom, translation);
                    // Places the view at the start position now so the old translation is not
                    // drawn during the 30 ms start delay.
                    setTranslationY(visibleFrom);
                    slideAnimator.setInterpolator(interpolator);
                    slideAnimator.setDuration(slideDuration);
                    slideAnimator.setStartDelay(30);
                    slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        // Starts at -1 so that the first valid amount is always reported; later
                        // identical amounts are skipped.
                        private int lastReported = -1;
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            int trans  = (int) valueAnimator.getAnimatedValue();
                            setTranslationY(trans);
                            int amountVisible = -1;
                            int offset = Math.abs(trans);
                            // Showing: the visible pixels are the toolbar height minus the
                            // distance still above the edge, so a height of 100 and a translation
                            // of -30 give 70; once the offset is beyond the toolbar height,
                            // nothing is reported.
                            if (shown) {
                                if (offset <= toolbarHeight) {
                                    amountVisible = toolbarHeight - offset;
                                }
                            } else {
                                // Hiding: measured against the height less extraOffset, reporting
                                // only within the last toolbarHeight pixels of travel and never
                                // below zero. Example: height 120, extraOffset 0, toolbar 100 and
                                // offset 50 give 70.
                                int maxOffset = height - extraOffset;
                                if (offset >= maxOffset - toolbarHeight) {
                                    amountVisible = Math.max(0, maxOffset - offset);
                                }
                            }
                            if (listener != null && amountVisible >= 0 && lastReported !=  amountVisible) {
                                listener.setOffset(amountVisible);
                                lastReported = amountVisible;
                            }
                        }
                    });
                    slideAnimator.addListener(new AnimatorListenerAdapter() {
                        // Set by cancel, which Android follows with onAnimationEnd; the flag stops
                        // a superseded slide from applying its final state or clearing the newer
                        // animator.
                        private boolean cancelled;

                        @Override
                        public void onAnimationCancel(Animator animator) {
                            super.onAnimationCancel(animator);
                            cancelled = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            if (!cancelled) {
                                if (shown) {
                                    setToolbarVisibility(toolbarVisibility);
                                } else if (!isProgressShowing()) {
                                    // Reset the translation once the bar is fully hidden.
                                    setTranslationY(0);
                                }
                                setVisibility(visibility);
                                dispatchVisibility(shown, toolbarHeight);
                                slideAnimator = null;
                            }
                        }
                    });
                    this.targetShown = shown;
                    this.targetTranslation = translation;
                    slideAnimator.start();
                }
            }
        }
    }
}
