package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;

import com.facebook.ads.AdData;

import java.util.Map;

/**
 * The video view of a native ad's media (BaseAdView): the player, with the bound ad, the tag its
 * events are logged under, the ad's media settings and the url of its video. Setting the video's
 * uri loads it (null unloads it).
 */
public class MediaViewContainer extends Player implements TrackedView {
    public String eventTag;
    public AdData adData;
    public Map<String, String> mediaConfig;
    private Uri videoUri;
    private PlayerEventSubscriber<?> trackingListener;

    public MediaViewContainer(Context context) {
        super(context);
    }

    public MediaViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MediaViewContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /** Starts the view without media: nothing loaded. */
    public final void setUp() {
        videoUri = null;
    }

    // BaseAdView hands over the active flag, the video report url and the placeholder url;
    // nothing in the code reads them, so they are not kept.
    public final void setActive(boolean active) {
    }

    public final void setVideoReportUrl(String url) {
    }

    public final void setPlaceholderUrl(String url) {
    }

    public final void setVideoUri(Uri uri) {
        this.videoUri = uri;
        loadVideo(uri);
    }

    public final void setVideoUri(String uri) {
        setVideoUri(uri != null ? Uri.parse(uri) : null);
    }

    /** Moves the video to the given part (0 to 1) of its length; without a length, nothing moves. */
    public final void setProgress(float fraction) {
        int duration = videoUri != null ? getDuration() : 0;
        if (duration > 0) {
            setPosition((int) (fraction * duration));
        }
    }

    @Override
    public final void setTrackingListener(PlayerEventSubscriber<?> listener) {
        if (trackingListener != null) {
            eventBus.unsubscribe(trackingListener);
        }
        trackingListener = listener;
        if (listener != null) {
            eventBus.subscribe(listener);
        }
    }
}
