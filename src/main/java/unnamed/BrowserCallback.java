package unnamed;

/**
 * Hears a browser: which locations it may show, and what happens in it.
 */
public interface BrowserCallback<L extends BrowserLocation> {
    /** Whether the location may be shown (and picked). */
    boolean accepts(Object location);

    /** Something happened in the browser (a location was shown, for one). */
    void onEvent(Object event);
}
