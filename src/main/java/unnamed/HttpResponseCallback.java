package unnamed;

import java.io.IOException;

/**
 * Both hooks do nothing unless overridden.
 */
public abstract class HttpResponseCallback {
    void onFailure() {}

    void onResponse(HttpResponse response) throws IOException {}
}
