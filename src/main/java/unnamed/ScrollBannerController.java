/*
 * Shows a text banner after enough counted downward scroll movements in a RecyclerView. It hides
 * the banner when onBoundsChanged reports a top of 0, after repeated drags while visible, on
 * click, or when either visibility rule fails. Counters live in a ScrollTracker. onScrolled counts
 * at most one movement per arming and subtracts on upward movement; onScrollStateChanged acts on
 * those counts when the state changes. Showing slides the banner from the start offset over 500 ms
 * and posts a shown event. Hiding fades it out and leaves it invisible.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

final class ScrollBannerController extends BaseScrollListener implements BoundsChangeListener {
    /**
     * Run after a click hides the banner.
     */
    final Runnable onDismiss;
    final BannerViews bannerViews;
    /**
     * Both rules are polled on each scroll state change; if either returns false, the banner is
     * hidden.
     */
    final BannerVisibilityRule hideCondition;
    final BannerVisibilityRule showCondition;
    private final ScrollTracker scrollState;
    final AccessTag accessTag;
    /**
     * Minimum vertical delta in one onScrolled call, 8 dp in pixels; smaller movements are
     * ignored.
     */
    private final int scrollSlop;
    /**
     * Cancelled through UiThreads and cleared whenever a hide starts, or when a rule fails with no
     * banner displayed.
     */
    Runnable pendingHide;
    private Runnable hideRunnable;
    /**
     * Banner last shown; it counts as displayed only while its view also reports isShown().
     */
    BannerBase shownBanner;
    /** Told about the banner of the page (see StartPagePresenter.setBannerListener). */
    ScrollBannerListener bannerListener;

    ScrollBannerController(ViewGroup bannerContainer, BannerVisibilityRule showCondition, BannerVisibilityRule hideCondition, Runnable onDismiss) {
        this.scrollState = new ScrollTracker(this);
        this.scrollSlop = (int) ScreenUtil.dpToPx(8.0f);
        this.accessTag = new AccessTag();
        this.showCondition = showCondition;
        this.onDismiss = onDismiss;
        this.hideCondition = hideCondition;
        this.bannerViews = new BannerViews(bannerContainer);
    }

    @Override
    public final void onBoundsChanged(int i, int top, int i2, int i3) {
        // Hides any shown banner and clears the downward count, so the build-up toward showing
        // starts over.
        if (top == 0) {
            if (this.shownBanner != null) {
                hideBanner(this.shownBanner);
            }
            this.scrollState.downScrollCount = 0;
        }
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        ScrollTracker tracker = this.scrollState;
        // Work happens only on an actual change of scroll state; a repeat of the same state is
        // ignored.
        if (tracker.lastState != newState) {
            // Repeated drags while a banner is visible dismiss it
            if (newState == 1) {
                if (tracker.owner.shownBanner != null) {
                    // The fourth drag that starts while the banner is visible hides it.
                    if (tracker.owner.shownBanner.view.getVisibility() == View.VISIBLE && ++tracker.dismissCount > 3) {
                        // The list holds only the text banner, so this hides it if visible.
                        // dismissCount then restarts at 0; it is also reset whenever the show
                        // branch runs.
                        for (BannerBase banner : Arrays.asList(new BannerBase[]{tracker.owner.bannerViews.textBanner})) {
                            if (banner.view.getVisibility() == View.VISIBLE) {
                                tracker.owner.hideBanner(banner);
                            }
                        }
                        tracker.dismissCount = 0;
                    }
                }
            }
            // If the show or the hide condition fails, hide the banner, or cancel any hide still
            // pending when none is shown.
            if (!(tracker.owner.showCondition.isVisible() && tracker.owner.hideCondition.isVisible())) {
                // isShown() also needs the view attached and every ancestor visible.
                if (!(tracker.owner.shownBanner == null || !tracker.owner.shownBanner.view.isShown())) {
                    tracker.owner.hideBanner(tracker.owner.shownBanner);
                } else if (tracker.owner.pendingHide != null) {
                    UiThreads.cancel(tracker.owner.pendingHide);
                    tracker.owner.pendingHide = null;
                }
            }
            // Enough downward scrolling shows the banner
            if (tracker.downScrollCount >= 8 && AppContext.getNetworkMonitor().getState().isOnline()) {
                BannerViews textBanner = tracker.owner.bannerViews;
                // The icon goes on the left of the text; setCompoundDrawables uses the drawable's
                // existing bounds.
                textBanner.textBanner.textView.setCompoundDrawables(textBanner.icon, null, null, null);
                textBanner.textBanner.textView.setText(textBanner.label);
                textBanner.textBanner.type = BannerType.DEFAULT;
                final BannerBase shownBanner = textBanner.textBanner;
                ScrollBannerController bannerController = tracker.owner;
                // A banner already on screen is left alone. Otherwise the text banner becomes
                // shownBanner and is placed at the start offset, fully opaque, before it animates.
                if (bannerController.shownBanner == null || !bannerController.shownBanner.view.isShown()) {
                    bannerController.shownBanner = shownBanner;
                    ViewGroup shownBannerView = shownBanner.view;
                    shownBannerView.setTranslationY(bannerController.bannerViews.startOffset);
                    shownBannerView.setAlpha(1.0f);
                    shownBannerView.setVisibility(View.VISIBLE);
                    shownBannerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            tracker.owner.hideBanner(shownBanner);
                            tracker.owner.onDismiss.run();
                            EventBus.post(new BlankMarker());
                            switch (shownBanner.type) {
                                case BannerType.DEFAULT:
                                    EventBus.post(new BannerClickedEvent());
                                    return;
                                default:
                                    return;
                            }
                        }
                    });
                    // Slides from startOffset to 0 over 500 ms; alpha is already 1, so there's no
                    // fade-in.
                    shownBannerView.animate().translationY(0.0f).alpha(1.0f).setDuration(500).start();

                    // Only the default type posts a shown event; other types post nothing.
                    switch (shownBanner.type) {
                        case BannerType.DEFAULT:
                            EventBus.post(new BannerShownEvent());
                            break;
                    }
                }
                // Reset happens whether or not a new banner was shown, so another show needs eight
                // more counts.
                tracker.downScrollCount = 0;
                tracker.dismissCount = 0;
            }
            // One gesture adds at most one count, once the drag has ended.
            tracker.armed = newState != RecyclerView.SCROLL_STATE_DRAGGING;
            // Stored so the next callback with the same state is ignored.
            tracker.lastState = newState;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        // Upward movement lowers the count but never below 0: count 3 with dy of -20 px past the
        // slop gives 2. A downward one adds 1 only when armed and no banner is displayed, then
        // disarms until the next non-dragging state.
        if (Math.abs(i2) > this.scrollSlop) {
            ScrollTracker tracker = this.scrollState;
            if (i2 < 0) {
                tracker.downScrollCount = Math.max(0, tracker.downScrollCount - 1);
            } else if (tracker.armed && (tracker.owner.shownBanner == null || !tracker.owner.shownBanner.view.isShown())) {
                tracker.downScrollCount++;
                tracker.armed = false;
            }
        }
    }

    /**
     * Cancels any pending hide task, then fades the given banner out over 500 ms while moving it
     * to translation 0; when the fade ends it becomes INVISIBLE.
     */
    final void hideBanner(BannerBase banner) {
        if (this.pendingHide != null) {
            UiThreads.cancel(this.pendingHide);
            this.pendingHide = null;
        }
        if (this.shownBanner != null && this.hideRunnable != null) {
            this.shownBanner.view.removeCallbacks(this.hideRunnable);
            this.hideRunnable = null;
            this.shownBanner = null;
        }
        banner.view.animate().translationY(0.0f).alpha(0.0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                // The view's animator keeps its listener across animate() calls. Without clearing
                // it, the next show animation, which sets no listener, would run this reset and
                // hide the banner at its end.
                banner.view.animate().setListener(null);
                ViewGroup bannerView = banner.view;
                // Alpha and offset are put back so the next show starts from a known state.
                bannerView.setVisibility(View.INVISIBLE);
                bannerView.setAlpha(1.0f);
                bannerView.setTranslationY(0.0f);
            }
        });
    }
}
