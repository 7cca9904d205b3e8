package unnamed;

import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps whether the screen is in portrait and tells its listeners when that flips; the activity
 * hands it every configuration change.
 */
public class OrientationWatcher {
    public boolean portrait;
    private final List<OrientationListener> listeners = new ArrayList<>();

    public OrientationWatcher(Configuration configuration) {
        this.portrait = !isLandscape(configuration);
    }

    public static boolean isLandscape(Configuration configuration) {
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public final void addListener(OrientationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void removeListener(OrientationListener listener) {
        listeners.remove(listener);
    }

    /** Takes the new configuration; the listeners hear of it only when portrait flips. */
    public final void onConfigurationChanged(Configuration configuration) {
        boolean nowPortrait = !isLandscape(configuration);
        if (nowPortrait == portrait) {
            return;
        }
        portrait = nowPortrait;
        for (OrientationListener listener : new ArrayList<>(listeners)) {
            listener.onOrientationChanged();
        }
    }
}
