/*
 * Decides whether the bottom toolbar container and its companion view are shown, and which child
 * fills the container: the navigation bar or the comment bar. updateVisibility recomputes
 * visibility from the mode in state, the set of hide reasons, and the layout and orientation.
 * setState, updateReason, orientation changes and the event handler registered at construction all
 * funnel into it. A change either applies at once or runs a slide on the container plus a
 * slide-and-fade on the companion view through ToolBarAnimator. sizeListener is told the resulting
 * offset.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.Interpolator;

import com.opera.android.bar.BottomToolBarContainer;
import com.opera.android.bar.CommentToolBar;

import java.util.EnumSet;
import java.util.Set;

public final class ToolBarVisibilityController implements OrientationListener {

    final View companionView;
    final SoftInputModeController keyboardState;
    public final ToolBarAnimator animator;
    public final BottomToolBarContainer container;
    final CommentToolBar commentToolBar;
    private final OrientationWatcher provider;
    private final NavigationBarView navigationButton;
    /**
     * Only read by getDefaultState; when false, the default mode is HIDDEN instead of NAVIGATION.
     */
    public boolean enabled = true;
    /**
     * Any reason in this set keeps the bar hidden; adding a reason twice leaves the set unchanged.
     */
    public final Set<ToolBarHideReason> hideReasons = EnumSet.noneOf(ToolBarHideReason.class);
    /**
     * Optional; while null, offset changes go unreported.
     */
    public ToolBarOffsetListener sizeListener;
    /**
     * Any mode other than HIDDEN counts as active.
     */
    public int state = ToolBarMode.NAVIGATION;

    public ToolBarVisibilityController(BottomToolBarContainer container, View companionView, OrientationWatcher provider, SoftInputModeController keyboardState) {
        this.container = container;
        this.companionView = companionView;
        this.provider = provider;
        this.keyboardState = keyboardState;
        this.provider.addListener(this);

        animator = new ToolBarAnimator(this.container, this.companionView, new ToolBarSlideListener() {
            @Override
            public final void onVisibilityChanged(final boolean visible) {
                // Runs at the end of a slide. Showing reports the full offset. Hiding only now
                // applies the hidden visibility, because both views were kept VISIBLE during the
                // animation.
                if (visible) {
                    notifyListener(true);
                } else {
                    final int visibility = getHiddenVisibility();
                    container.setVisibility(visibility);
                    companionView.setVisibility(visibility);
                }
            }
        }, (byte) 0);

        this.navigationButton = (NavigationBarView) container.findViewById(R.id.bottom_navigation_bar);
        this.commentToolBar = (CommentToolBar) container.findViewById(R.id.comment_tool_bar);
        EventBus.registerSticky(new ToolBarEventHandler(this, (byte) 0), BusChannel.Main);
    }

    /**
     * Without animation both views jump to their final alpha and visibility, and running fades are
     * cancelled. With animation the outgoing view fades over 250 ms and then becomes GONE. The
     * incoming view is brought to front and fades in over 250 ms after a 175 ms delay, so the two
     * overlap between 175 and 250 ms.
     */
    private void crossFade(final View outgoing, final View incoming, final boolean animated) {
        if (!animated) {
            outgoing.animate().cancel();
            incoming.animate().cancel();
            outgoing.setAlpha(0f);
            outgoing.setVisibility(View.GONE);
            incoming.setAlpha(1f);
            incoming.setVisibility(View.VISIBLE);
        } else {
            outgoing.animate().alpha(0f).setDuration(250).withEndAction(
                    new Runnable() {
                        @Override
                        public final void run() {
                            outgoing.setVisibility(View.GONE);
                        }
                    }).withLayer().start();
            incoming.bringToFront();
            incoming.setVisibility(View.VISIBLE);
            incoming.animate().alpha(1f).setDuration(250).setStartDelay(175).withLayer().start();
        }
    }

    private boolean isActive() {
        return ToolBarMode.HIDDEN != this.state;
    }

    /**
     * Read from resources on each call; it serves as both the slide distance and the reported
     * offset.
     */
    public final int getToolBarHeight() {
        return this.container.getResources().getDimensionPixelSize(R.dimen.bottom_toolbar_height);
    }

    /**
     * A 0 duration or a null interpolator makes later slides use ToolBarAnimator's defaults.
     */
    public final void setAnimationConfig(final int duration, final Interpolator interpolator) {
        this.animator.duration = duration;
        this.animator.interpolator = interpolator;
    }

    /**
     * Does nothing when the mode is unchanged. Visibility is updated first; then, unless the new
     * mode is HIDDEN, the matching child is cross-faded in. The cross-fade animates only if the
     * old mode was also active and animation was requested, so HIDDEN to COMMENT always switches
     * children at once. Leaving COMMENT for NAVIGATION first resets any pending reply.
     */
    public final void setState(final int state, final boolean animated) {
        if (this.state != state) {
            final int oldState = this.state;
            this.state = state;
            updateVisibility(animated);

            if (this.state != ToolBarMode.HIDDEN) {
                final boolean b = oldState != ToolBarMode.HIDDEN && animated;
                if (this.state == ToolBarMode.NAVIGATION) {
                    if (oldState == ToolBarMode.COMMENT) {
                        this.commentToolBar.editLayout.resetReply();
                    }
                    crossFade(this.commentToolBar, this.navigationButton, b);
                } else {
                    CommentToolBar.placeholder();
                    crossFade(this.navigationButton, this.commentToolBar, b);
                }
            }
        }
    }

    /**
     * Acts only when membership really changes, so repeating the same call does nothing. The
     * reason chooses the animate flag: adding uses hidesWhenHidden and removing uses
     * hidesWhenVisible. Adding KEYBOARD therefore never animates, while removing it animates
     * unless another reason forbids it.
     */
    final void updateReason(final ToolBarHideReason reason, final boolean enable) {
        if (this.hideReasons.contains(reason) != enable) {
            if (enable) {
                this.hideReasons.add(reason);
            } else {
                this.hideReasons.remove(reason);
            }
            updateVisibility(enable ? reason.hidesWhenHidden : reason.hidesWhenVisible);
        }
    }

    final void updateVisibility(boolean animated) {

        final boolean mustBeVisible = shouldBeVisible();

        // Animate only if every active hide reason allows it for the target visibility
        if (animated) {
            for (ToolBarHideReason reason : this.hideReasons) {
                // Example: with TAB_GALLERY and FULLSCREEN both present the target is hidden, and
                // FULLSCREEN's false flag turns animation off.
                if (!(mustBeVisible ? reason.hidesWhenVisible : reason.hidesWhenHidden)) {
                    animated = false;
                    break;
                }
            }
        }

        if (this.animator.slideAnimator != null) {
            // A running slide already heading to the target is left alone. Otherwise both
            // animators are cancelled and a fresh transition starts.
            if (this.animator.visible == mustBeVisible) {
                return;
            }
            this.animator.fadeAnimator.cancel();
            this.animator.slideAnimator.cancel();
        } else if (mustBeVisible == (this.container.getVisibility() == View.VISIBLE)) {
            notifyListener(mustBeVisible);
            return;
        }

        if (!animated) {
            final int visibility = mustBeVisible ? View.VISIBLE : getHiddenVisibility();
            this.container.setVisibility(visibility);
            this.companionView.setVisibility(visibility);
            notifyListener(mustBeVisible);
        } else {
            if (!mustBeVisible) {
                // When hiding, the listener hears of the 0 offset up front. When showing, it is
                // told only when the slide ends, through the slide listener.
                notifyListener(false);
            }
            final ToolBarAnimator anim = this.animator;
            // Example with a 56 px bar: showing slides translationY from 56 to 0, and hiding
            // slides it from 0 to 56.
            int endY = getToolBarHeight();
            final int startY = mustBeVisible ? endY : 0;
            if (mustBeVisible) {
                endY = 0;
            }
            anim.visible = mustBeVisible;
            anim.slidingView.setTranslationY(startY);
            // Both views stay VISIBLE while moving; the hidden visibility is applied only when the
            // slide ends.
            anim.slidingView.setVisibility(View.VISIBLE);
            (anim.slideAnimator = anim.slidingView.animate().setDuration(anim.getDuration()).setStartDelay(30L).setInterpolator(anim.getInterpolator()).translationY(endY)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public final void onAnimationEnd(final Animator animation) {
                            // Clearing slideAnimator is what tells later updateVisibility calls
                            // that no slide is running.
                            if (anim.slideAnimator != null) {
                                anim.slideAnimator.setListener(null);
                                anim.slideAnimator = null;
                            }
                            // Translation always returns to 0, so afterwards a hidden bar is kept
                            // off screen by its visibility, not by an offset.
                            anim.slidingView.setTranslationY(0f);
                            anim.listener.onVisibilityChanged(anim.visible);
                        }
                    })).start();
            anim.fadingView.setTranslationY(startY);
            // The companion view moves with the container and also fades, from 0 to 1 when showing
            // and from 1 to 0 when hiding.
            anim.fadingView.setAlpha(mustBeVisible ? 0f : 1f);
            anim.fadingView.setVisibility(View.VISIBLE);
            (anim.fadeAnimator = anim.fadingView.animate().setDuration(anim.getDuration()).setStartDelay(30L).setInterpolator(anim.getInterpolator()).translationY(endY)
                    .alpha(mustBeVisible ? 1f : 0f).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public final void onAnimationEnd(final Animator animation) {
                            if (anim.fadeAnimator != null) {
                                anim.fadeAnimator.setListener(null);
                                anim.fadeAnimator = null;
                            }
                            anim.fadingView.setTranslationY(0f);
                            // Alpha goes back to 1, so a later instant show needs no alpha reset.
                            anim.fadingView.setAlpha(1f);
                        }
                    })).start();
        }
    }

    @Override
    public final void onOrientationChanged() {
        // Orientation is one of the visibility conditions, so each change is re-evaluated at once
        // without animation.
        updateVisibility(false);
    }

    public final void setFullscreen(boolean fullscreen) {
        updateReason(ToolBarHideReason.FULLSCREEN, fullscreen);
    }

    public final void setTabGalleryActive(boolean tabGalleryActive) {
        updateReason(ToolBarHideReason.TAB_GALLERY, tabGalleryActive);
    }

    public final boolean shouldBeVisible() {
        // Shown only when active, with no hide reasons, and either the phone layout (which has the
        // bottom bar) in portrait orientation or auto reader mode is active.
        return isActive() && this.hideReasons.isEmpty() && (isActive() && AppInitializer.getSettingsManager().isAltLayout() && this.provider.portrait || AutoReaderModeController.isActive());
    }

    final int getHiddenVisibility() {
        // GONE whenever KEYBOARD is present or TAB_GALLERY is absent, including when no reason is
        // present. INVISIBLE, which keeps the bar's layout space, applies only for TAB_GALLERY
        // without KEYBOARD.
        return this.hideReasons.contains(ToolBarHideReason.KEYBOARD) || !this.hideReasons.contains(ToolBarHideReason.TAB_GALLERY) ? View.GONE : View.INVISIBLE;
    }

    public final void notifyListener(final boolean animating) {
        if (this.sizeListener != null) {
            // The flag means visible: true reports an offset equal to the full height and false
            // reports 0, for example (56, 56, true) or (0, 56, false).
            this.sizeListener.onOffsetChanged(animating ? getToolBarHeight() : 0, getToolBarHeight(), animating);
        }
    }

    public final int getDefaultState() {
        // Mode used by tab events when the comment bar is not chosen.
        return enabled ? ToolBarMode.NAVIGATION : ToolBarMode.HIDDEN;
    }
}
