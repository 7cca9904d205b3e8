/*
 * An ad container that forwards its lifecycle to a ViewabilityTracker created in every
 * constructor. Attach, detach, window-focus and visibility changes each update the tracker and ask
 * it to recheck visibility. bindAd clears the tracker's impression and click flags, hooks the
 * media view's tracking listener, starts an icon load and then the visibility monitor; resetAd
 * returns viewability to DEFAULT and unhooks that listener. Once the ad is ready the container
 * swallows its own touches while the media view's touches go to the tracker.
 */
package com.facebook.ads;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.ads.internal.AdPresenter;

import unnamed.AdViewability;
import unnamed.TrackedView;
import unnamed.ViewabilityTracker;
import unnamed.ViewabilityTrackerLoadCallback;
import unnamed.ViewabilityTrackerTouchListener;

public final class AdContainerView extends BaseAdView {

    /**
     * Assigned only after the super constructor returns, so any callback reaching this class
     * earlier sees null; each override checks for that.
     */
    private ViewabilityTracker viewabilityTracker;

    public AdContainerView(final Context context) {
        super(context);
        viewabilityTracker = new ViewabilityTracker(context, this);
        // Starts a fresh container with the media view's progress at 0.
        resetProgress();
    }

    public AdContainerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        viewabilityTracker = new ViewabilityTracker(context, this);
        resetProgress();
    }

    public AdContainerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewabilityTracker = new ViewabilityTracker(context, this);
        resetProgress();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AdContainerView(
            final Context context,
            final AttributeSet attrs,
            final int defStyleAttr,
            final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        viewabilityTracker = new ViewabilityTracker(context, this);
        resetProgress();
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (viewabilityTracker != null) {
            // The flag is set before checkVisibility so the recheck sees the view as attached;
            // detaching does the reverse.
            viewabilityTracker.attachedToWindow = true;
            viewabilityTracker.checkVisibility();
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        // The tracker is told before the superclass detach logic runs, whereas on attach it is
        // told after.
        if (viewabilityTracker != null) {
            viewabilityTracker.attachedToWindow = false;
            viewabilityTracker.checkVisibility();
        }

        super.onDetachedFromWindow();
    }

    @Override
    protected final void resetAd() {
        super.resetAd();

        if (viewabilityTracker != null) {
            // Dropping viewability to DEFAULT and removing the tracking listener leaves nothing
            // from the old ad for the next bindAd to inherit.
            viewabilityTracker.viewability = AdViewability.DEFAULT;

            if (viewabilityTracker.mediaHolder != null) {
                ((TrackedView) viewabilityTracker.mediaHolder.view).setTrackingListener(null);
            }
        }
    }

    @Override
    protected final void bindAd(final AdData adData) {
        super.bindAd(adData);

        if (viewabilityTracker != null) {
            final AdPresenter ad = adData.ad;
            final WeakVisibilityListener weakVisibilityListener =
                    new WeakVisibilityListener(adData.ad);
            // Clearing both flags lets the new ad log its own impression and click; the visibility
            // listener holds the ad only weakly.
            viewabilityTracker.impressionLogged = false;
            viewabilityTracker.clickLogged = false;
            viewabilityTracker.visibilityListener = weakVisibilityListener;

            if (viewabilityTracker.mediaHolder != null) {
                ((TrackedView) viewabilityTracker.mediaHolder.view)
                        .setTrackingListener(viewabilityTracker.trackingListener);
            }

            // The icon URL is passed only when both the ad and its icon exist; otherwise the
            // loader gets null with the callback still attached.
            viewabilityTracker.imageLoader.load(
                    ad != null && ad.getIcon() != null
                            ? ad.getIcon().url
                            : null,
                    new ViewabilityTrackerLoadCallback(viewabilityTracker));
            viewabilityTracker.viewability = ad.getViewability();
            // The monitor starts last, after flags, listener and viewability are all set for this
            // ad.
            viewabilityTracker.visibilityMonitor.start();
        }
    }

    @Override
    public final void onWindowFocusChanged(final boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        if (viewabilityTracker != null) {
            viewabilityTracker.checkVisibility();
        }
    }

    @Override
    protected final void onVisibilityChanged(final View changedView, final int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        if (viewabilityTracker != null) {
            viewabilityTracker.checkVisibility();
        }
    }

    @Override
    public final void onAdReady() {
        super.onAdReady();

        // Consume all touches on the container.
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        if (viewabilityTracker != null) {
            if (viewabilityTracker.mediaHolder != null) {
                // The media view gets the tracker's own touch listener, separate from the
                // container's listener set above.
                viewabilityTracker.mediaHolder.view.setOnTouchListener(
                        new ViewabilityTrackerTouchListener(viewabilityTracker));
            }
        }
    }
}
