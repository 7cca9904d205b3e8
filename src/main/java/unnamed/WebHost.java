/*
 * Implemented by the activity hosting WebFragment; called when the web page asks to close.
 */
package unnamed;

public interface WebHost {
    void onWebClosed();
}
