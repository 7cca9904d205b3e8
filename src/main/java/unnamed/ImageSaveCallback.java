/*
 * Told by saveCompressedAsync whether the compressed JPEG file was written.
 */
package unnamed;

import java.io.File;

public interface ImageSaveCallback {
    void onSuccess(File file);

    void onFailure();
}
