/*
 * Result of a cache request: the file on success, nothing on failure.
 */
package unnamed;

import java.io.File;

public interface CacheCallback {
    void onFailure();

    void onSuccess(File file);
}
