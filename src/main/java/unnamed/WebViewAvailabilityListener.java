package unnamed;

/**
 * Told when the system WebView becomes usable or stops being usable.
 */
public interface WebViewAvailabilityListener {
    void onAvailabilityChanged(boolean available);
}
