/*
 * Ties the toolbars to the tab gallery's show and hide. onShow hides the top toolbar, slides the
 * bottom toolbar in if the host would keep it hidden, and posts a ShowRequest. onTabIndex reverses
 * this with the given duration, then clears the animation settings and posts a HideRequest. The
 * visible flag recorded in onShow decides whether onTabIndex slides the toolbar back out. The
 * class also supplies layout metrics and passes tab selection to tabModel, which must be assigned
 * before any of this runs.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.opera.android.bar.TopToolbarContainer;
import com.opera.android.tabui.TabGalleryContainer;
import com.opera.android.tabui.TabGalleryModeToolbar;
import com.opera.android.tabui.TabGalleryToolbar;

public final class TabGalleryController implements TabListener2 {
    private final ToolBarVisibilityController toolbarHost;
    /**
     * Must be assigned before pauseUpdates, loadTabs, selectTab, isMenuOpen or a delayed load run.
     */
    public TabGalleryController2 tabModel;
    public TabGalleryContainer container;
    private final TopToolbarContainer topToolbar;
    public TabGalleryToolbar toolbar;
    public TabGalleryModeToolbar modeToolbar;
    /**
     * When set, onShow clears it and checks 350 ms later whether the model is still animating,
     * loading tabs only if so.
     */
    public boolean pendingShow;
    private final Interpolator interpolator = new DecelerateInterpolator();
    /**
     * Set in onShow: true when the host toolbar would be hidden, so the gallery toolbar was slid
     * in and onTabIndex must slide it out.
     */
    private boolean visible;
    public TabStore tabListener;

    public TabGalleryController(ToolBarVisibilityController toolbarHost, TopToolbarContainer topToolbar) {
        this.toolbarHost = toolbarHost;
        this.topToolbar = topToolbar;
    }

    public final void pauseUpdates() {
        // selectTab is the call that clears this lock.
        tabModel.isLocked = true;
    }

    public final void loadTabs() {
        TabGalleryController2 tabModel = this.tabModel;

        // Once isPrivate is set, further calls return early, so the selection happens only once
        // until the flag is cleared.
        if (tabModel.isPrivate)
            return;

        tabModel.isPrivate = true;
        tabModel.selectTab(tabModel.tabStack.getSelectedTab());
    }

    /**
     * A tab activated while the gallery shows (one opened, or the next one after a close): the
     * gallery zooms into it and goes.
     */
    @Subscribe
    public final void onTabActivated(TabActivatedEvent event) {
        // Acts only while the container exists and its controller is not idle.
        if (hasVisibleTabs()) {
            selectTab(event.tab);
        }
    }

    public final void selectTab(Tab tab) {
        tabModel.isLocked = false;
        // Updates resume: the thumbnails are laid out again for the current state.
        tabModel.thumbnailManager.refreshTabs(false);

        // Closes through the model only when the tab's private mode matches the model's isPrivate
        // flag; for example, a private tab with isPrivate false stays open.
        if (tabModel.isPrivate == (tab.getBrowsingMode() == BrowsingMode.Private)) {
            tabModel.closeTab(tab);
        }
    }

    @Override
    public final void onShow() {
        visible = !toolbarHost.shouldBeVisible();
        // Both toolbars use 350 ms with the decelerate curve, the same duration that ShowRequest
        // carries.
        toolbarHost.setAnimationConfig(350, interpolator);
        topToolbar.setSlideParams(350, interpolator);
        toolbarHost.setTabGalleryActive(true);
        topToolbar.setHidden(true);
        // Starting at 1 puts the toolbar one full height down, and it slides up to rest at 0.
        if (visible) animateTranslation(toolbar, 1f, 0.0f, 350);
        modeToolbar.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
        if (pendingShow) {
            pendingShow = false;
            // The check runs after the 350 ms show animation; if the model has stopped animating
            // by then, no tabs are loaded.
            container.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (tabModel.isAnimating()) loadTabs();
                }
            }, 350L);
        }
        EventBus.post(new ShowRequest(this));
    }

    @Override
    public final void onHide() {
        modeToolbar.setVisibility(View.INVISIBLE);
        toolbar.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onTabIndex(int index) {
        // The index doubles as the duration in ms for the slide-out and both toolbar animations.
        if (visible) animateTranslation(toolbar, 0.0f, 1f, index);
        toolbarHost.setAnimationConfig(index, interpolator);
        topToolbar.setSlideParams(index, interpolator);
        toolbarHost.setTabGalleryActive(false);
        topToolbar.setHidden(false);
        // After the hide settings are applied, both toolbars are reset to no interpolator and zero
        // duration.
        ToolBarAnimator animator = toolbarHost.animator;
        animator.interpolator = null;
        animator.duration = 0;
        TopToolbarContainer topToolbar = this.topToolbar;
        topToolbar.slideInterpolator = null;
        topToolbar.animationDuration = 0;
        EventBus.post(new HideRequest(this, index));
    }

    @Override
    public final void onMetrics(Metrics2 metrics) {
        metrics.width = topToolbar.toolbarHeight;
        ToolBarVisibilityController visibilityController = this.toolbarHost;
        // Removes the gallery hide reason only long enough to ask what the height would be without
        // the gallery, and restores it only if it was present; the answer is the full toolbar
        // height if it would show, else 0.
        boolean existed = visibilityController.hideReasons.remove(ToolBarHideReason.TAB_GALLERY);
        int height = visibilityController.shouldBeVisible()
                ? visibilityController.getToolBarHeight()
                : 0;
        if (existed) visibilityController.hideReasons.add(ToolBarHideReason.TAB_GALLERY);
        metrics.height = height;
        metrics.padding = modeToolbar.getHeight();
    }

    private void animateTranslation(View view, float start, float end, int duration) {
        ViewPropertyAnimator animator = view.animate();
        // Cancelling and dropping the listener first keeps an earlier slide-out's end handler from
        // hiding the toolbar during this animation.
        animator.cancel();
        animator.setListener(null);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        // start and end are fractions of the view height: 0 is the resting place and 1 is one full
        // height down.
        view.setTranslationY((view.getHeight() * start));
        animator.translationY((view.getHeight() * end));
        // Only slide-outs (end 1) hide the toolbar when they finish and reset its translation, so
        // the next slide-in starts from 0.
        if (end == 1.0f) {
            animator.setListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animation) {
                    toolbar.setVisibility(View.INVISIBLE);
                    toolbar.setTranslationY(0.0f);
                }
            });
        }
    }

    public final boolean hasVisibleTabs() {
        if (container == null) {
            return false;
        }
        // A controller that is not idle means the gallery is in use.
        return !container.controller.isIdle();
    }

    public final boolean isMenuOpen() {
        return this.tabModel.animationController.isAnimating();
    }
}
