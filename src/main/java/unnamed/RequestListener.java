/*
 * Receives CallbackRequest outcomes; only onFinished must be implemented, and both query hooks
 * default to false, so by default no listener is removed or fails a precondition.
 */
package unnamed;

import java.io.IOException;

public abstract class RequestListener {
    void onCancelled() {}
    void onResponseComplete(HttpResponse response) throws IOException {}
    abstract void onFinished(boolean cancel, String errorMessage);
    boolean failsPrecondition(HttpResponse response) { return false; }
    boolean shouldRemove(HttpResponse response) throws IOException { return false; }
}
