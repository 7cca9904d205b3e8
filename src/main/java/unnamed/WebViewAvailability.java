package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether the WebView (and with it its cookie store) can be used; listeners hear of each change,
 * and a new listener hears the current state at once when it is available.
 */
public final class WebViewAvailability {
    private static final List<WebViewAvailabilityListener> listeners = new ArrayList<>();
    private static boolean available;

    private WebViewAvailability() {
    }

    public static void addListener(WebViewAvailabilityListener listener) {
        listeners.add(listener);
        if (available) {
            listener.onAvailabilityChanged(true);
        }
    }

    public static void removeListener(WebViewAvailabilityListener listener) {
        listeners.remove(listener);
    }

    public static boolean isAvailable() {
        return available;
    }

    public static void setAvailable(boolean value) {
        if (available != value) {
            available = value;
            for (WebViewAvailabilityListener listener : new ArrayList<>(listeners)) {
                listener.onAvailabilityChanged(value);
            }
        }
    }
}
