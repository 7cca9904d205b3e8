/*
 * Hosts an inline video in place of a news item's content and keeps the item's child views in step
 * with the player. Children are found by id: the content view, an optional error layout, and any
 * other child, which becomes the container a PlayerController loads video into. play() hands that
 * container and the shared playerListener to the controller. The listener forwards callbacks and,
 * by player state, switches visible children, toggles an overlay, queues the next video and drops
 * references on release.
 */
package com.opera.android.recommendations.views;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Toast;

import com.opera.android.R;
import com.opera.android.custom_views.LayoutDirectionFrameLayout;

import unnamed.ConfigurationChangeListener;
import android.support.v4.app.FragmentActivity;
import unnamed.FragmentEvent;
import unnamed.NextVideoProvider;
import unnamed.MultiUrlNewsItem;
import unnamed.OrientationMode;
import unnamed.PlayerController;
import unnamed.PlayerListener;
import android.support.v4.app.FragmentManager;

public class NewsVideoContainerView extends LayoutDirectionFrameLayout
{
    private static final String TAG = NewsVideoContainerView.class.getSimpleName();

    /**
     * Used for loading when set; otherwise the context must be a FragmentActivity, whose support
     * manager is used.
     */
    public FragmentManager fragmentManager;
    public ConfigurationChangeListener videoListener;
    public PlayerController videoPlayer;

    NextVideoProvider videoInfoProvider;
    /**
     * Last overlay state applied, so the overlay views are only touched when it changes.
     */
    boolean overlayShown;

    private View errorView;
    private View contentView;
    private ViewGroup videoContainer;
    /**
     * Aspect ratio terms; 0 leaves that axis to the incoming measure spec.
     */
    private int ratioWidth;
    private int ratioHeight;

    PlayerListener externalListener;
    /**
     * URL given to play(). It is matched against the controller's current URL to tell whether the
     * player still shows this view's video.
     */
    String currentVideoId;
    /**
     * When false, state changes never touch the header content view.
     */
    public boolean controlsEnabled = true;

    private float touchSlop;
    private float downX;
    private float downY;
    private boolean hasMoved;

    public NewsVideoContainerView(Context context)
    {
        super(context);
        init(context);
    }

    public NewsVideoContainerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public NewsVideoContainerView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context)
    {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        boolean handled = false;

        try {
            // A NullPointerException thrown while dispatching to children is swallowed, and the
            // event counts as unhandled.
            handled = super.dispatchTouchEvent(event);
        } catch (NullPointerException x) {
            // ignore
        }

        // Taps are tracked only for events a child consumed, since onTouchEvent below never
        // consumes one.
        if (handled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    hasMoved = false;
                    break;
                case MotionEvent.ACTION_UP:
                    if (!hasMoved && isClickable()) {
                        performClick();
                    }
                    hasMoved = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // With touchSlop 16, a down at (100, 100) and a move to (110, 120) moves 20 on
                    // y. That makes the gesture a drag, so ACTION_UP performs no click.
                    if (!hasMoved &&
                            (Math.abs(downX - event.getX()) > touchSlop ||
                             Math.abs(downY - event.getY()) > touchSlop)) {
                        hasMoved = true;
                    }
                    break;
                default:
                    break;
            }
        }

        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration)
    {
        super.onConfigurationChanged(configuration);
        if (videoListener != null) {
            videoListener.onTriggered();
        }
    }

    private void updateViews(boolean showVideo, FragmentEvent reason)
    {
        // The error layout is optional; while it is absent, the children are scanned again on each
        // call.
        if (errorView == null) {
            findChildViews();
        }

        // An internal error swaps in the error view only if one exists; any other reason falls
        // through to the plain video or content switch.
        if (errorView != null && reason == FragmentEvent.INTERNAL_ERROR) {
            // error view is presented in place of video
            errorView.setVisibility(View.VISIBLE);
            getContentView().setVisibility(View.GONE);
            getVideoContainer().setVisibility(View.GONE);
        } else if ((videoContainer.getVisibility() != GONE) != showVideo
                || (errorView != null && errorView.getVisibility() != GONE)) {
            // Reached only when the video container's visibility disagrees with showVideo or the
            // error view is showing. The video and content views then take opposite visibilities,
            // and the error view is hidden.
            getVideoContainer().setVisibility(showVideo ? View.VISIBLE : View.GONE);
            getContentView().setVisibility(showVideo ? View.GONE : View.VISIBLE);
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Turns the size of measureSpec into an exact spec of size × d / m, rounded; an unspecified
     * spec yields exactly d. For EXACTLY 360 with d 9 and m 16, 202.5 rounds to 203.
     */
    private static int scaleMeasureSpec(int measureSpec, int d, int m) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = d;
        switch (mode) {
        case MeasureSpec.EXACTLY:
        case MeasureSpec.AT_MOST:
            size = Math.round(((float) MeasureSpec.getSize(measureSpec)) * d / m);
        default:
            break;
        }
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthQualifiedSpec = widthMeasureSpec;
        int heightQualifiedSpec = heightMeasureSpec;
        // Width is derived from the height spec only when the parent did not fix the width. Height
        // is then derived from the possibly derived width spec, so a 16:9 ratio in a 360-wide
        // exact slot gives a 203-high view.
        if (ratioWidth != 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            widthQualifiedSpec = scaleMeasureSpec(heightMeasureSpec, ratioWidth, ratioHeight);
        }
        if (ratioHeight != 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightQualifiedSpec = scaleMeasureSpec(widthQualifiedSpec, ratioHeight, ratioWidth);
        }
        super.onMeasure(widthQualifiedSpec, heightQualifiedSpec);
    }

    private void findChildViews()
    {
        // Each child whose id is neither content nor error_layout is cast to ViewGroup and taken
        // as the video container, the last such child winning. Any other plain View there throws
        // ClassCastException.
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            int id = v.getId();

            if (id == R.id.content) {
                contentView = v;
            } else if (id == R.id.error_layout) {
                errorView = v;
            } else {
                videoContainer = (ViewGroup)v;
            }
        }
    }

    /**
     * True only while the controller is active and its current URL is this view's URL.
     */
    final boolean isVideoActive()
    {
        return videoPlayer != null
            && videoPlayer.isPlayerActive()
            && currentVideoId != null
            && currentVideoId.equals(videoPlayer.currentUrl);
    }

    /**
     * Layout is requested only when the ratio actually changes.
     */
    public final void setAspectRatio(int w, int h) {
        if (ratioWidth != w || ratioHeight != h) {
            ratioWidth = w;
            ratioHeight = h;
            requestLayout();
        }
    }

    /**
     * The single listener passed to every loadInto call; external callbacks are forwarded before
     * this view reacts.
     */
    final PlayerListener playerListener = new PlayerListener()
    {
        @Override
        public final void onProgressChanged(final int msec)
        {
            if (externalListener != null) {
                externalListener.onProgressChanged(msec);
            }
        }

        @Override
        public final void onPlayingChanged(final int position, final boolean playing)
        {
            if (externalListener != null) {
                externalListener.onPlayingChanged(position, playing);
            }
        }

        @Override
        public final void onStateChanged(final int position, final int newState,
                final FragmentEvent reason)
        {
            if (externalListener != null) {
                externalListener.onStateChanged(position, newState, reason);
            }

            // Only ENDED and STOPPED set overlay; every other state, including unlisted ones,
            // clears it at the end.
            boolean overlay = false;
            switch (newState) {
                case (OrientationMode.IDLE):
                    updateViews(false, null);
                    overlay = false;
                    break;
                case (OrientationMode.ENDED):
                case (OrientationMode.STOPPED):
                    updateViews(false, null);
                    overlay = true;
                    break;
                case (OrientationMode.PREPARING):
                case (OrientationMode.PLAYING):
                case (OrientationMode.PAUSED):
                    updateViews(true, null);
                    overlay = false;
                    break;
                case (OrientationMode.COMPLETED):
                    // Auto-play needs this view to still own the playing video and a next item to
                    // exist. The load is posted so it runs after this callback returns, and
                    // ownership is checked again when it runs.
                    if (isVideoActive() && videoInfoProvider != null) {
                        final MultiUrlNewsItem item = videoInfoProvider.getItem();
                        if (item != null) {
                            // Play next video
                            post(new Runnable() {
                                public void run() {
                                    if (isVideoActive()) {
                                        // The next item's saved position is reset so it starts
                                        // from the beginning.
                                        videoPlayer.savePosition(item.videoUrl, 0);
                                        currentVideoId = item.videoUrl;
                                        FragmentManager fm = fragmentManager != null
                                                ? fragmentManager
                                                : ((FragmentActivity)getContext()).getSupportFragmentManager();
                                        videoPlayer.loadInto(
                                                getVideoContainer(), currentVideoId, 0, fm, playerListener);
                                        Toast.makeText(getContext(),
                                                getResources().getString(R.string.auto_play_newsfeed_toast, item.title),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    }
                    break;
                case (OrientationMode.ERROR):
                    updateViews(true, reason);
                    overlay = false;
                    break;
                case (OrientationMode.RELEASED):
                    // With the URL cleared, the next play() call always takes the loading branch.
                    externalListener = null;
                    updateViews(false, null);
                    videoPlayer = null;
                    currentVideoId = null;
                    videoInfoProvider = null;
                    break;
            }
            // The content view must contain recommended_category_container and, when controls are
            // enabled, news_item_header_content. The overlay shows the first and hides the second.
            if (overlayShown != overlay) {
                overlayShown = overlay;
                final View containerView = getContentView();
                containerView.findViewById(R.id.recommended_category_container).setVisibility(overlay ? VISIBLE : GONE);
                if (controlsEnabled) {
                    containerView.findViewById(R.id.news_item_header_content).setVisibility(overlay ? GONE : VISIBLE);
                }
            }
        }
    };

    public final void play(final PlayerController videoPlayer, final String url, final int position,
                           final PlayerListener externalListener, final NextVideoProvider videoInfoProvider)
    {
        // Nothing happens when the same controller already has this URL, and url must not be null.
        // Otherwise the previous URL is unloaded from the previous controller before the new one
        // loads at position.
        if (this.videoPlayer != videoPlayer || !url.equals(currentVideoId)) {
            if (this.videoPlayer != null && currentVideoId != null) {
                this.videoPlayer.unloadUrl(currentVideoId);
            }

            currentVideoId = url;
            this.videoPlayer = videoPlayer;

            // The listener and provider are replaced only when a new load happens.
            this.externalListener = externalListener;
            this.videoInfoProvider = videoInfoProvider;

            final FragmentManager fm = fragmentManager != null
                    ? fragmentManager
                    : ((FragmentActivity)getContext()).getSupportFragmentManager();
            final ViewGroup videoContainer = getVideoContainer();
            this.videoPlayer.loadInto(videoContainer, currentVideoId, position, fm, playerListener);
        }
    }

    public final void release()
    {
        // Unloads the video but keeps the controller and URL fields; only a RELEASED callback
        // clears them.
        if (currentVideoId != null && videoPlayer != null) {
            videoPlayer.unloadUrl(currentVideoId);
        }
    }

    public final ViewGroup getVideoContainer()
    {
        // Looked up lazily; this stays null if every child is the content or error view.
        if (videoContainer == null) {
            findChildViews();
        }
        return videoContainer;
    }

    public final View getContentView()
    {
        if (contentView == null) {
            findChildViews();
        }
        return contentView;
    }
}
