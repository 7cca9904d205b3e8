package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the response body to a file and reports the result to the download task.
 */
final class FileSaveTask extends HttpRequest {

    private final File file;
    private final LanguageDownloadTask callback;
    /** Set when the caller gave up (timeout): a late response is then neither saved nor reported. */
    private volatile boolean cancelled;

    protected FileSaveTask(File file, String url, LanguageDownloadTask callback) {
        super(url, RequestOptions.create(1, 10), TaskConfig.FILE_DOWNLOAD);
        this.file = file;
        this.callback = callback;
    }

    @Override
    protected final boolean onResponse(HttpResponse response) throws IOException {
        if (cancelled) {
            return true;
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            response.writeTo(out);
        } finally {
            out.close();
        }
        // Called only after the stream is closed, so the file is complete when the callback reads
        // it.
        callback.onDownloadComplete(file, null);

        return true;
    }

    @Override
    protected final void onError(boolean notFound, String error) {
        if (cancelled) {
            return;
        }
        // Guarantees a non-null error so the callback can tell failure from success.
        callback.onDownloadComplete(file, error == null ? "Error" : error);
    }

    @Override
    protected final boolean onConnected(CompressionMode2 mode, boolean osmCompatible) {
        return mode == CompressionMode2.OBML;
    }

    /**
     * Drops the request's outcome: after this neither onResponse nor onError reaches the callback.
     */
    final void cancel() {
        cancelled = true;
    }

}
