package unnamed;

import com.opera.android.MiniActivity;

/**
 * The main activity's own subscriber on the event bus, registered while the activity lives
 * (from onCreate to onDestroy). The browser's events themselves go to BrowserActivity's handler.
 */
public final class MiniActivityEventHandler {
    final MiniActivity activity;

    public MiniActivityEventHandler(MiniActivity activity) {
        this.activity = activity;
    }
}
