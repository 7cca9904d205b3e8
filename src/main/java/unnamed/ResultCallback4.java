package unnamed;

import java.io.File;

/**
 * Result of saveCompressedAsync, delivered on the main thread.
 */
public interface ResultCallback4 {
    void onSuccess(File file);

    void onFailure();
}
