package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.facebook.ads.BaseAdView;
import com.opera.ad.image.ImageLoader;

/**
 * Follows whether an ad container's media is on screen (AdContainerView): the container tells it
 * when it is attached, focused or shown, and each change of the media's visibility goes to the bound
 * ad's visibility listener, as does the visibility at the moment the media starts to play. When an
 * ad is bound, the monitor starts that counts the impression once the media shows; the first
 * touch on the media counts as the click. Each bound ad logs its impression and its click once.
 */
public final class ViewabilityTracker {
    /** The container's media view, whose touches and playback are tracked. */
    public static final class MediaHolder {
        public final View view;

        MediaHolder(View view) {
            this.view = view;
        }
    }

    public boolean attachedToWindow;
    public AdViewability viewability = AdViewability.DEFAULT;
    public final MediaHolder mediaHolder;
    public boolean impressionLogged;
    public boolean clickLogged;
    public VisibilityListener visibilityListener;
    public final PlayerEventSubscriber<?> trackingListener = new PauseEventListener() {
        @Override
        public void onEvent(PlayerEvent event) {
            checkVisibility();
        }
    };
    public final ImageLoader imageLoader = ImageLoader.getInstance();
    public final ViewabilityChecker visibilityMonitor;
    private final View container;
    private boolean visible;

    public ViewabilityTracker(Context context, View container) {
        this.container = container;
        this.mediaHolder = container instanceof BaseAdView
                ? new MediaHolder(((BaseAdView) container).mediaView) : null;
        this.visibilityMonitor = new ViewabilityChecker(container, 1, new ImpressionListener() {
            @Override
            public void onImpression() {
                impressionLogged = true;
            }
        });
    }

    /** Tells the bound ad when its media has come on screen or gone from it. */
    public void checkVisibility() {
        boolean nowVisible = attachedToWindow && container.isShown() && container.hasWindowFocus()
                && container.getGlobalVisibleRect(new Rect());
        if (nowVisible != visible) {
            visible = nowVisible;
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChanged(nowVisible);
            }
        }
    }
}
