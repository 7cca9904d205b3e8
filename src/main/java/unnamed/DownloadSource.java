package unnamed;

/**
 * Callbacks from a transfer to its owner about progress, the length and address of the file, the
 * validators for resuming, a restart from zero and completion. Owners implement what they follow.
 */
public interface DownloadSource {
    /** The number of bytes of the file received so far. */
    void onProgress(long bytes);

    /** The transfer ended; failure is null when the file is complete. */
    void onFinished(DownloadFailure failure);

    default void onContentLength(long length) {
    }

    /** The address the file is fetched from, once redirects are followed. */
    default void onUrlKey(String urlKey) {
    }

    /** The bytes received so far were thrown away and the transfer starts from zero. */
    default void onDownloadReset() {
    }

    /** Whether the server can send a part of the file, so that a stopped transfer can go on. */
    default void setResumable(boolean resumable) {
    }

    default void setEtag(String etag) {
    }

    default void setLastModified(String lastModified) {
    }
}
