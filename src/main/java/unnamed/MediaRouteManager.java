package unnamed;

import android.content.Context;
import android.media.MediaRouter;

/**
 * Whether media plays on another screen: a live video route other than the device's own is
 * selected in the system's media router.
 */
public final class MediaRouteManager {
    private static MediaRouteManager instance;

    private final MediaRouter router;

    private MediaRouteManager(Context context) {
        this.router = (MediaRouter) context.getSystemService(Context.MEDIA_ROUTER_SERVICE);
    }

    public static synchronized MediaRouteManager getInstance(Context context) {
        if (instance == null) {
            instance = new MediaRouteManager(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public final boolean isActive() {
        return router != null
                && router.getSelectedRoute(MediaRouter.ROUTE_TYPE_LIVE_VIDEO) != router.getDefaultRoute();
    }
}
