package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

/**
 * Downloads one thumbnail image into its cache file; gives the file, or null when the download
 * failed. The image is written to a temporary file first, so a cancelled or failed download
 * leaves no partial cache file.
 */
public final class ThumbnailDownloadTask implements Callable<File> {
    private static final int TIMEOUT_MS = 20000;

    private final File target;
    private final String url;

    public ThumbnailDownloadTask(File target, String url) {
        this.target = target;
        this.url = url;
    }

    @Override
    public File call() {
        File temp = new File(target.getPath() + ".tmp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setInstanceFollowRedirects(true);
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[16 * 1024];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    if (Thread.currentThread().isInterrupted()) {
                        return null;
                    }
                    out.write(buffer, 0, n);
                }
            }
            return temp.renameTo(target) ? target : null;
        } catch (IOException | ClassCastException e) {
            return null;
        } finally {
            temp.delete();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
