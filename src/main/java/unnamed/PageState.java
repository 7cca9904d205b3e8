package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The start page's state kept by the activity: whether it is resumed (resumed and paused with the
 * app), the back handlers of what it shows over its pages, and its saved values, which are written
 * to the preferences when flushed after a change.
 */
public final class PageState implements BackHandlerRegistry {

    /** Told when the start page is resumed and paused with the app. */
    public interface Listener {
        void onResume();

        void onPause();
    }

    /** Whether the start page is resumed, and who is told when that changes. */
    public static final class Resumer {
        private final List<Listener> listeners = new ArrayList<Listener>();
        private boolean resumed;

        public boolean isResumed() {
            return resumed;
        }

        public void addListener(Listener listener) {
            listeners.add(listener);
        }

        public void removeListener(Listener listener) {
            listeners.remove(listener);
        }

        /** Only a change is told; the listeners are copied so one may remove itself. */
        public void resume() {
            if (resumed) {
                return;
            }
            resumed = true;
            for (Listener listener : new ArrayList<Listener>(listeners)) {
                listener.onResume();
            }
        }

        public void pause() {
            if (!resumed) {
                return;
            }
            resumed = false;
            for (Listener listener : new ArrayList<Listener>(listeners)) {
                listener.onPause();
            }
        }
    }

    public final Resumer lifecycle = new Resumer();
    /** Set when a saved value changed since the last flush. */
    public boolean dirty;
    private final SharedPreferences prefs;
    private final Map<String, String> values = new HashMap<String, String>();
    private final List<BackHandler> backHandlers = new ArrayList<BackHandler>();

    public PageState(SharedPreferences prefs) {
        this.prefs = prefs;
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getValue() instanceof String) {
                values.put(entry.getKey(), (String) entry.getValue());
            }
        }
    }

    public String get(String key) {
        return values.get(key);
    }

    public void put(String key, String value) {
        String old = value == null ? values.remove(key) : values.put(key, value);
        if (old == null ? value != null : !old.equals(value)) {
            dirty = true;
        }
    }

    /** Writes the values to the preferences, removing the ones that were cleared. */
    public void flush() {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : prefs.getAll().keySet()) {
            if (!values.containsKey(key)) {
                editor.remove(key);
            }
        }
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
        dirty = false;
    }

    @Override
    public void register(BackHandler handler) {
        backHandlers.add(handler);
    }

    @Override
    public void unregister(BackHandler handler) {
        backHandlers.remove(handler);
    }

    /**
     * Offers the back press to the handlers, the one registered last first; returns whether one
     * used it. With dismiss set, a handler that used it and can be dismissed is dropped.
     */
    public boolean handleBack(boolean dismiss) {
        for (int i = backHandlers.size() - 1; i >= 0; i--) {
            BackHandler handler = backHandlers.get(i);
            if (handler.handleBackPress()) {
                if (dismiss && handler.canDismiss()) {
                    backHandlers.remove(i);
                }
                return true;
            }
        }
        return false;
    }
}
