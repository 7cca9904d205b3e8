package unnamed;

import android.content.Context;
import android.media.MediaRouter;

/**
 * Whether media plays on another screen: a live video route other than the device's own is
 * selected in the system's media router.
 */
public final class MediaRouteManager {
    private static MediaRouteManager instance;

    private final Context context;

    private MediaRouteManager(Context context) {
        this.context = context;
    }

    public static synchronized MediaRouteManager getInstance(Context context) {
        if (instance == null) {
            instance = new MediaRouteManager(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public final boolean isActive() {
        // The system's router of the running app is asked each time rather than kept.
        MediaRouter router = (MediaRouter) AppContext.getContext().getSystemService(Context.MEDIA_ROUTER_SERVICE);
        return router != null
                && router.getSelectedRoute(MediaRouter.ROUTE_TYPE_LIVE_VIDEO) != router.getDefaultRoute();
    }
}
