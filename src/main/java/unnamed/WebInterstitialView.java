/*
 * Shows an end card over a web view, then hides the card and loads the landing page once the card
 * is closed, or at once when preloading. The view expects to sit inside a ScrollContainer:
 * onAttachedToWindow keeps a weak reference to it, show() shifts it open and the close and back
 * handlers collapse it. handleTouch sorts touches into close-button taps, real clicks on the
 * call-to-action panel and plain touches. Each event is logged through the placement with the
 * logger's params and encoded touch data. Layout type 1 adds a controls toolbar, and back can
 * collapse the view; type 2 only steps back through web history.
 */
package unnamed;

import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

final class WebInterstitialView extends InterstitialView {
    private static final int shadowSize = (int) (ViewUtils.density * 4.0f);
    private final int layoutType;
    final AdPlacement adManager;
    final String adId;
    final EventLogger eventLogger;
    final ClickHandler clickHandler;
    final String landingUrl;
    final AdInterstitialContainer endCardView;
    private final MuteButton touchTarget;
    private final AdInterstitialPanel clickTarget;
    /**
     * True from construction and from each load start until that load finishes; progress updates
     * reach the bar only while it is true.
     */
    boolean isPageLoading = true;
    private final FrameLayout webContainer;
    private final AdWebView webView;
    /**
     * Records whether the last ACTION_DOWN landed on the call-to-action panel while the end card
     * was visible.
     */
    private boolean touchStartedInside;
    /**
     * Set only when the view is attached under a ScrollContainer; the close listener and the type
     * 1 back handling read it.
     */
    WeakReference<ScrollContainer> parentScroller;

    public WebInterstitialView(AdContext params, AdColors colors, int page, int totalPages, NavigateClickAction link, boolean preloadLandingPage) {
        super(params.context);
        this.adManager = params.adManager;
        // The close button must be a MuteButton or null, or this cast throws ClassCastException.
        this.touchTarget = (MuteButton) params.closeButton;
        this.eventLogger = params.eventLogger;
        this.adId = params.adData.placementId;
        this.clickHandler = params.clickHandler;
        this.landingUrl = params.adData.meta.clickUrl;
        this.layoutType = params.layoutType;
        ViewUtils.setBackgroundColor(this, 0);
        LinearLayout webInterstitialContent = new LinearLayout(params.context);
        FrameLayout.LayoutParams webInterstitialContentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webInterstitialContent.setOrientation(LinearLayout.VERTICAL);
        addView(webInterstitialContent, webInterstitialContentParams);
        AdControlsView adControlsView = new AdControlsView(params.context, params.adConfig, ControlsStyle.defaultStyle);
        adControlsView.setCloseIcon(ControlsStyle.finishStyle);
        adControlsView.bind(params.adData.meta, params.adData.placementId, 0);
        adControlsView.applyTheme(colors, true);
        adControlsView.adChoicesIcon.setVisibility(View.GONE);
        // Collapses the parent scroller, and logs a close only when the end card is gone, that is,
        // after the landing page was opened.
        adControlsView.closeListener = new AdCloseListener() {
            @Override
            public final void onCloseClicked() {
                if (WebInterstitialView.this.parentScroller.get() != null) {
                    WebInterstitialView.this.parentScroller.get().collapse();
                    if (WebInterstitialView.this.endCardView.getVisibility() != View.VISIBLE) {
                        Map<String, String> extras = new HashMap<>();
                        WebInterstitialView.this.eventLogger.addParams(extras);
                        extras.put("touch", TouchParams.encode(WebInterstitialView.this.clickHandler.getTouchData()));
                        WebInterstitialView.this.adManager.logClose(WebInterstitialView.this.adId, extras);
                    }
                }
            }
        };
        LinearLayout.LayoutParams webViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.webContainer = new FrameLayout(params.context);
        webInterstitialContent.addView(this.webContainer, webViewParams);
        ViewUtils.setBackgroundColor(this.webContainer, -433903825);
        FrameLayout.LayoutParams controlParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only type 1 gets the toolbar, and its container stays invisible until show() reveals it.
        if (params.layoutType == 1) {
            this.webContainer.addView(adControlsView, controlParams);
            this.webContainer.setVisibility(View.INVISIBLE);
        }
        final FrameLayout progressContainer = new FrameLayout(params.context);
        FrameLayout.LayoutParams loadingBarParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, shadowSize);
        final AdProgressBar progressBar = new AdProgressBar(params.context);
        progressContainer.addView(progressBar, webViewParams);
        LinearLayout.LayoutParams webInterstitialParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The listener drives the progress bar and the isPageLoading flag.
        this.webView = new AdWebView(params.context, new LoadProgressListener() {
            @Override
            public final void onPageUpdated(String url) {
            }

            @Override
            public final void onProgress(int progress) {
                if (WebInterstitialView.this.isPageLoading) {
                    progressBar.setProgress(progress);
                }
            }

            @Override
            public final void onLoadFinished() {
                // Forces the bar to full and hides the progress container until the next load
                // starts.
                progressBar.setProgress(100);
                WebInterstitialView.this.isPageLoading = false;
                progressContainer.setVisibility(View.GONE);
            }

            @Override
            public final void onLoadStarted(String url) {
                WebInterstitialView.this.isPageLoading = true;
                progressContainer.setVisibility(View.VISIBLE);
            }
        });
        // The progress strip, shadowSize pixels high, is overlaid inside the web view.
        this.webView.addView(progressContainer, loadingBarParams);
        webInterstitialContent.addView(this.webView, webInterstitialParams);
        webInterstitialContentParams.gravity = Gravity.CENTER;
        // Closing the end card opens the landing page through loadLandingPage.
        this.endCardView = new AdInterstitialContainer(params, colors, page, totalPages, new EndCardListener() {
            @Override
            public final void onClose() {
                WebInterstitialView.this.loadLandingPage(link);
            }
        });
        // The end card's call-to-action panel is the target that handleTouch detects and that
        // show() clicks.
        this.clickTarget = this.endCardView.content.ctaPanel;
        FrameLayout.LayoutParams endCardViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        boolean expandingEnabled;
        if (params.layoutType != 1) {
            expandingEnabled = true;
        } else {
            expandingEnabled = false;
        }
        int topMargin;
        // Type 1 moves the end card down by the toolbar height so the toolbar stays uncovered;
        // other types start the card at the top.
        if (expandingEnabled) {
            topMargin = 0;
        } else {
            topMargin = AdControlsView.toolbarHeight;
        }
        endCardViewParams.setMargins(0, topMargin, 0, 0);
        // Added after the web content, so the card covers the web view while it is visible.
        addView(this.endCardView, endCardViewParams);
        // When preloading, the landing page opens at once and the end card is hidden from the
        // start.
        if (preloadLandingPage) {
            loadLandingPage(link);
        }
    }

    private void loadLandingPage(NavigateClickAction clickAction) {
        // Acts only while the end card is visible, so the page loads and the action executes at
        // most once.
        if (this.endCardView.getVisibility() == View.VISIBLE) {
            Map<String, String> analyticsParams = new HashMap<>();
            this.eventLogger.addParams(analyticsParams);
            analyticsParams.put("touch", TouchParams.encode(this.clickHandler.getTouchData()));
            // Logger params and touch data are merged into the action's extras before execute(),
            // so they travel with it.
            clickAction.extras.putAll(analyticsParams);
            this.endCardView.setVisibility(View.INVISIBLE);
            // The page loaded is the action URI's link query parameter, not the URI itself.
            this.webView.loadUrl(Uri.parse(clickAction.uri.getQueryParameter("link")).toString());
            clickAction.execute();
        }
    }

    private boolean isTouchInside(MotionEvent event, View targetView) {
        // Compares raw screen coordinates against the view's on-screen bounds, edges included;
        // e.g. a view at (100, 200) measuring 300 by 80 accepts x from 100 to 400 and y from 200
        // to 280.
        boolean isInside = false;
        if (targetView != null) {
            int[] location = new int[2];
            targetView.getLocationOnScreen(location);
            boolean withinX = event.getRawX() >= ((float) location[0]) && event.getRawX() <= ((float) (location[0] + targetView.getWidth()));
            boolean withinY = event.getRawY() >= ((float) location[1]) && event.getRawY() <= ((float) (location[1] + targetView.getHeight()));
            // Hits count only while the end card is visible. After the landing page opens, no
            // touch is treated as landing on the close button or the call-to-action panel.
            boolean isVisible = this.endCardView.getVisibility() == View.VISIBLE;
            if (withinX && withinY && isVisible) {
                isInside = true;
            }
        }
        return isInside;
    }

    @Override
    public final void show() {
        // Showing while the end card is still up counts as a click: the panel is clicked and a
        // click is logged.
        if (this.endCardView.getVisibility() == View.VISIBLE) {
            if (this.clickTarget != null) {
                this.clickTarget.performClick();
            }
            Map<String, String> analyticsParams = new HashMap<>();
            this.eventLogger.addParams(analyticsParams);
            analyticsParams.put("touch", TouchParams.encode(this.clickHandler.getTouchData()));
            this.adManager.logClick(this.adId, analyticsParams);
        }
        this.webContainer.setVisibility(View.VISIBLE);
        // The parent must be a ScrollContainer; its content moves by the container's offset, and
        // currentOffset records the new position.
        ScrollContainer parentContainer = (ScrollContainer) getParent();
        parentContainer.content.offsetTopAndBottom(parentContainer.offset);
        parentContainer.currentOffset = parentContainer.offset;
    }

    @Override
    public final void handleTouch(MotionEvent ev) {
        // Touches on the close button are not passed to the click tracker.
        boolean isInsideCloseBtn = isTouchInside(ev, this.touchTarget);
        if (!isInsideCloseBtn) {
            this.clickHandler.track(ev, this, this);
        }
        // The call to action is clicked only if the touch both began and ended on it; otherwise a
        // plain touch is logged.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            this.touchStartedInside = isTouchInside(ev, this.clickTarget);
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // On release, a tap on the close button takes priority over the call-to-action check.
            if (isInsideCloseBtn) {
                this.touchTarget.performClick();
            } else if (this.clickTarget == null || !isTouchInside(ev, this.clickTarget) || !this.touchStartedInside) {
                Map<String, String> analyticsParams = new HashMap<>();
                this.eventLogger.addParams(analyticsParams);
                analyticsParams.put("touch", TouchParams.encode(this.clickHandler.getTouchData()));
                this.adManager.logTouch(this.adId, analyticsParams);
            } else {
                this.clickTarget.performClick();
            }
        }
    }

    @Override
    public final void hide() {
        this.webContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public final boolean onBackPressed() {
        // For type 1 with a live scroller, a locked scroller declines the back press. Otherwise
        // the web view steps back in its history or, when there is none, the scroller collapses.
        if (this.layoutType == 1 && this.parentScroller.get() != null) {
            if (this.parentScroller.get().locked) {
                return false;
            }
            if (this.webView.canGoBack()) {
                this.webView.goBack();
            } else if (this.parentScroller.get() != null) {
                this.parentScroller.get().collapse();
            }
        } else if (this.layoutType != 2 || !this.webView.canGoBack()) {
            return false;
        } else {
            this.webView.goBack();
        }
        return true;
    }

    @Override
    public final boolean isHidden() {
        // Hidden means the end card is gone, which happens once the landing page opens.
        return this.endCardView.getVisibility() != View.VISIBLE;
    }

    @Override
    public final void pauseWebView() {
        // Forwards the host's pause to the web view.
        this.webView.onPause();
    }

    @Override
    public final void resumeWebView() {
        this.webView.onResume();
    }

    @Override
    public final void destroyWebView() {
        this.webView.destroy();
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A weak reference, so this view does not keep a detached scroller alive.
        if ((getParent() instanceof ScrollContainer)) {
            this.parentScroller = new WeakReference<>((ScrollContainer) getParent());
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Each touch reaches handleTouch before the normal view handling.
        handleTouch(event);
        return super.onTouchEvent(event);
    }
}
