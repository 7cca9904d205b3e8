/*
 * Error page view that doubles as a pull-to-refresh surface and carries a search button. Every
 * touch reaches handleTouch from both onInterceptTouchEvent and onTouchEvent. A press anchors the
 * shared PullSpinner to this view, scrolls seen by the gesture detector feed its pull distance,
 * and a release past the trigger reloads the active tab. While the view is attached it listens for
 * search engine changes and passes each new engine to the search button. A click on that button
 * loads the first path segment of the active tab's URL.
 */
package com.opera.android.browser;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.opera.android.R;
import com.opera.android.custom_views.LayoutDirectionRelativeLayout;
import com.opera.android.custom_views.PullSpinner;

import unnamed.TrackedFeature;
import unnamed.AnalyticsTracker;
import unnamed.AppContext;
import unnamed.OpenSource;
import unnamed.BaseGestureListener;
import unnamed.SearchEngineChangeListener;
import unnamed.SearchEngineManager2;
import unnamed.Tab;
import unnamed.UrlUtils;

public class ErrorPage extends LayoutDirectionRelativeLayout implements View.OnClickListener, SearchEngineChangeListener {
    private LayoutDirectionRelativeLayout contentLayout;
    private final GestureDetector gestureDetector;
    private ImageView icon;
    /**
     * Set by inflate2; it stays null when the view is built any other way, so every use checks it
     * first.
     */
    PullSpinner pullSpinner;
    ErrorPageSearchButton searchButton;

    public ErrorPage(Context context) {
        this(context, null);
    }

    public ErrorPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Scrolls feed the spinner as pull amounts and a fling resets the pull to zero; both
        // report the event as handled.
        this.gestureDetector = new GestureDetector(context, new BaseGestureListener() {
            @Override
            public final boolean handleScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (ErrorPage.this.pullSpinner != null) {
                    // The float distance is truncated to int, e.g. 12.7 becomes 12.
                    ErrorPage.this.pullSpinner.pull((int) distanceY, 0);
                }
                return true;
            }

            @Override
            public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (ErrorPage.this.pullSpinner != null) {
                    ErrorPage.this.pullSpinner.pull(0, 0);
                }
                return true;
            }
        });
    }

    /**
     * Inflates without attaching to parent (attachToRoot is false), so the caller adds the view;
     * onFinishInflate has already looked up the child views by the time this returns.
     */
    public static ErrorPage inflate2(ViewGroup parent, PullSpinner pullSpinner) {
        ErrorPage page = (ErrorPage) LayoutInflater.from(parent.getContext()).inflate(R.layout.error_page, parent, false);
        page.pullSpinner = pullSpinner;
        return page;
    }

    /**
     * Pull state codes set here: 1 on press, 2 when a refresh starts, 0 on reset.
     */
    private void handleTouch(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (this.pullSpinner != null) {
                    // The spinner is re-anchored to this view's current top and height at the
                    // start of each gesture.
                    this.pullSpinner.setAnchor(getTop(), getHeight());
                    this.pullSpinner.setPullState(1);
                    break;
                }
                break;
            // Past the trigger point it reloads the active tab, tracks the event and
            // starts the refresh animation; otherwise the spinner resets to 0.
            case MotionEvent.ACTION_UP:
                if (this.pullSpinner != null) {
                    if (this.pullSpinner.isTriggered()) {
                        Tab currentTab = AppContext.getTabManager().activeTab;
                        if (currentTab != null) {
                            currentTab.reload();
                        }
                        AnalyticsTracker.getInstance().track(TrackedFeature.PULL_TO_REFRESH);
                        this.pullSpinner.setPullState(2);
                        // The active tab is read again here, so startRefresh receives null when no
                        // tab is active.
                        this.pullSpinner.startRefresh(AppContext.getTabManager().activeTab);
                        break;
                    }
                    this.pullSpinner.setPullState(0);
                    break;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (this.pullSpinner != null) {
                    this.pullSpinner.setPullState(0);
                    break;
                }
                break;
        }
        // Every event, including down, up and cancel, also goes to the gesture detector, which
        // needs the whole stream to recognise scrolls and flings.
        this.gestureDetector.onTouchEvent(ev);
    }

    @Override
    public final void onSearchEngineChanged() {
        // searchButton is set in onFinishInflate, and this listener is registered only while
        // attached, which comes after inflation.
        this.searchButton.applyIcon(SearchEngineManager2.getInstance().currentEngine);
    }

    /**
     * Clears any vertical offset on the content and restores full icon opacity; either view may
     * still be null before inflation finishes.
     */
    final void resetViews() {
        if (this.contentLayout != null) {
            this.contentLayout.setTranslationY(0.0f);
        }
        if (this.icon != null) {
            this.icon.setAlpha(1.0f);
        }
    }

    @Override
    public void onClick(View v) {
        Tab currentTab = AppContext.getTabManager().activeTab;
        String[] strings = null;
        if (currentTab != null) {
            strings = UrlUtils.getPathSegments(currentTab.getUrl());
        }
        // Nothing loads when there is no active tab or its URL yields no segments.
        if (strings != null && strings.length != 0) {
            currentTab.loadUrl(strings[0], null, OpenSource.ErrorPage);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        resetViews();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The view that gets this click listener is the same one kept as searchButton below.
        findViewById(R.id.error_page_search_button).setOnClickListener(this);
        this.contentLayout = (LayoutDirectionRelativeLayout) findViewById(R.id.error_page_content);
        this.icon = (ImageView) findViewById(R.id.error_page_icon);
        this.searchButton = (ErrorPageSearchButton) findViewById(R.id.error_page_search_button);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The search button shows the current engine's icon; adding the listener shows it at once.
        SearchEngineManager2.getInstance().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before the superclass detach, so the manager no longer calls a detached
        // page.
        SearchEngineManager2.getInstance().removeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        handleTouch(ev);
        // Only observes the event; the default intercept decision is kept, so children such as the
        // search button still receive their taps.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handleTouch(ev);
        // Returning true keeps the rest of a gesture coming to this view after its down event
        // reached it.
        return true;
    }
}
