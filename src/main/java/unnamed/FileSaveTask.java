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

    protected FileSaveTask(File file, String url, LanguageDownloadTask callback) {
        super(url, RequestOptions.create(1, 10), TaskConfig.FILE_DOWNLOAD);
        this.file = file;
        this.callback = callback;
    }

    @Override
    protected final boolean onResponse(HttpResponse response) throws IOException {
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
        // Guarantees a non-null error so the callback can tell failure from success.
        callback.onDownloadComplete(file, error == null ? "Error" : error);
    }

    @Override
    protected final boolean onConnected(ObmlFeature feature, boolean osmCompatible) {
        return feature == ObmlFeature.OBML;
    }

}
