/*
 * Abstract layout whose only child is a full-size MediaViewContainer added at construction, since
 * every public addView override discards its child. bindAd copies URLs, the video URI, media
 * config, event tag and ad data from an AdData into the media view and derives playbackState from
 * the ad's viewability; resetAd clears them and sets the state back to DEFAULT. Seven listeners
 * subscribed to the media view's event bus turn player events into hook calls: onAdReady can be
 * overridden, the others are static and empty, and some events also update the bound ad's media
 * state.
 */
package com.facebook.ads;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.FullscreenBackgroundEventListener;
import unnamed.FullscreenExitEventListener;
import unnamed.MediaViewContainer;
import unnamed.PauseEventListener;
import unnamed.PlaybackState;
import unnamed.PlayEventListener;
import unnamed.PlayerEvent;
import unnamed.ResetEventListener;
import unnamed.ShowEventListener;
import unnamed.ViewTags;
import unnamed.VolumeEvent;

public abstract class BaseAdView extends FrameLayout {

    private static final String TAG = BaseAdView.class.getSimpleName();

    public final MediaViewContainer mediaView;
    /**
     * The currently bound ad: null before bindAd and after resetAd, which is why the listeners
     * check it before use.
     */
    protected AdData adData;
    /**
     * Holds a PlaybackState value: DEFAULT after a reset, or derived from the ad's viewability on
     * bind.
     */
    protected int playbackState;

    public BaseAdView(final Context context) {
        super(context);
        mediaView = new MediaViewContainer(context);
        initMediaView();
    }

    public BaseAdView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        mediaView = new MediaViewContainer(context, attrs);
        initMediaView();
    }

    public BaseAdView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mediaView = new MediaViewContainer(context, attrs, defStyleAttr);
        initMediaView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseAdView(
            final Context context,
            final AttributeSet attrs,
            final int defStyleAttr,
            final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mediaView = new MediaViewContainer(context, attrs, defStyleAttr, defStyleRes);
        initMediaView();
    }

    // Allow only MediaView as child
    @Override
    public void addView(View child) { }

    @Override
    public void addView(View child, int index) { }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) { }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) { }

    @Override
    public void addView(View child, int width, int height) { }

    protected void resetAd() {
        mediaView.setActive(false);
        mediaView.setVideoReportUrl(null);
        mediaView.setPlaceholderUrl(null);
        mediaView.setVideoUri((Uri) null);
        mediaView.eventTag = null;
        mediaView.adData = null;
        playbackState = PlaybackState.DEFAULT;

        // The previous ad, if any, gets media state false, false before its reference is dropped;
        // a reset with nothing bound skips this.
        if (adData != null) {
            adData.ad.setMediaState(false, false);
        }
        adData = null;
    }

    /**
     * Requires a non-null adData whose ad is non-null, as both are dereferenced without checks;
     * AdContainerView calls this first so the media view is set up before its own tracking starts.
     */
    protected void bindAd(final AdData adData) {
        this.adData = adData;

        mediaView.setVideoReportUrl(adData.ad.getVideoReportUrl());
        mediaView.setPlaceholderUrl(adData.ad.getPlaceholderUrl());
        mediaView.setVideoUri(adData.ad.getVideoUri());
        mediaView.mediaConfig = adData.ad.getAdDataModel().mediaConfig;
        mediaView.eventTag = adData.getEventTag();
        mediaView.adData = adData;
        playbackState = PlaybackState.from(adData.ad.getViewability());
    }

    /**
     * Reached through the ShowEventListener field below; AdContainerView overrides it to take over
     * touch handling.
     */
    public void onAdReady() {
        // DOES NOTHING
    }

    public final void resetProgress() {
        mediaView.setProgress(0.0F);
    }

    private final ShowEventListener playEventListener = new ShowEventListener() {
        @Override
        public final void onEvent(final PlayerEvent event) {
            onAdReady();
        }
    };

    /**
     * Media state is set in four places: true, true here, false, true on the background event,
     * false, false in resetAd, and visible, false in WeakVisibilityListener.
     */
    private final PauseEventListener completeEventListener = new PauseEventListener() {
        @Override
        public final void onEvent(final PlayerEvent event) {
            if (adData != null) {
                adData.ad.setMediaState(true, true);
            }
            onAdCompleted();
        }
    };

    private final PlayEventListener pauseEventListener = new PlayEventListener() {
        @Override
        public final void onEvent(final PlayerEvent event) {
            onPlayed();
        }
    };

    private final VolumeEvent volumeEventListener = new VolumeEvent() {
        @Override
        public final void onEvent(final PlayerEvent event) {
            onPaused();
        }
    };

    private final ResetEventListener fullscreenEnterListener = new ResetEventListener() {
        @Override
        public final void onEvent(final PlayerEvent event) {
            onVolumeChanged();
        }
    };

    private final FullscreenExitEventListener fullscreenExitListener =
            new FullscreenExitEventListener() {
        @Override
        public final void onEvent(final PlayerEvent event) {
            onEnteredFullscreen();
        }
    };

    /**
     * Only this listener and the one at the pause-listener field touch the ad; both skip that step
     * when no ad is bound.
     */
    private final FullscreenBackgroundEventListener fullscreenBackgroundListener =
            new FullscreenBackgroundEventListener() {
        @Override
        public final void onEvent(final PlayerEvent event) {

            if (adData != null) {
                adData.ad.setMediaState(false, true);
            }
            onExitedFullscreen();
        }
    };

    /**
     * Being static, these hooks are bound at compile time; a subclass declaring the same method
     * hides it rather than replacing it, so the listeners above still reach these empty bodies.
     */
    public static void onAdCompleted() {
        // DOES NOTHING
    }

    public static void onPlayed() {
        // DOES NOTHING
    }

    public static void onPaused() {
        // DOES NOTHING
    }

    public static void onVolumeChanged() {
        // DOES NOTHING
    }

    public static void onEnteredFullscreen() {
        // DOES NOTHING
    }

    public static void onExitedFullscreen() {
        // DOES NOTHING
    }

    /**
     * Called from every constructor, after mediaView has been assigned.
     */
    private void initMediaView() {
        mediaView.setUp();
        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        mediaView.setLayoutParams(layoutParams);
        // super.addView is needed because this class's own addView overrides discard every child;
        // index -1 appends.
        super.addView(mediaView, -1, layoutParams);
        ViewTags.apply(mediaView, ViewTags.INTERNAL_AD_MEDIA);
        // Subscribing at construction means events can arrive before any ad is bound, which the
        // adData null checks in the listeners cover.
        mediaView.eventBus.subscribe(
                playEventListener,
                completeEventListener,
                pauseEventListener,
                volumeEventListener,
                fullscreenEnterListener,
                fullscreenExitListener,
                fullscreenBackgroundListener);
    }
}
