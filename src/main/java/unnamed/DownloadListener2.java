/*
 * Reports how a download attempt ended, failure or success, with status code and byte offsets.
 */
package unnamed;

import java.io.IOException;

public interface DownloadListener2 {
    void onError(int statusCode, IOException exception, long startOffset, long endOffset);
    void onFinished(int statusCode, long startOffset, long endOffset);
}
