package unnamed;

import java.io.File;

/**
 * Hears whether a picture could be written to a file.
 */
public interface ImageSaveCallback {
    void onSuccess(File file);

    void onFailure();
}
