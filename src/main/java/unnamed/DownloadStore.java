/*
 * Persists the unfinished webview downloads as a JSON array in a file named wv_downloads, and
 * reads them back. loadDownloads reads the file and records it as the target for later saves.
 * Until then, saveToFile returns without writing. Saves go through a temporary file in the same
 * folder, and SaveTask hands them to the single-thread executor declared here.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadStore {
    private static final String TAG = DownloadStore.class.getSimpleName();
    /**
     * Core size 0, at most one thread and an unbounded FIFO queue: tasks run one at a time in
     * submission order, and the thread ends after 30 seconds idle. The unconfigurable wrapper
     * stops callers from changing these settings by casting.
     */
    public static final Executor executor = Executors.unconfigurableExecutorService(
            new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    AppContext.newThreadFactory("Download IO Thread")));
    public final SaveTask saveTask;
    /**
     * Set by loadDownloads and read once per save. It is volatile so that a value set on one
     * thread is seen by saves running on another.
     */
    volatile File file;

    public DownloadStore() {
        this.saveTask = new SaveTask(this);
        UiThreads.init();
    }

    /**
     * Builds a dense array of the downloads that are not finished and skips any whose toJson
     * returns null. For example, three downloads with the second cancelled give an array of two,
     * at indices 0 and 1. Returns null if a JSONException is raised.
     */
    public static String toJson(List<WebviewDownload> downloads) {
        String json = null;

        try {
            JSONArray array = new JSONArray();
            int state = 0;

            for (WebviewDownload download : downloads) {
                if (!download.isFinished()) {
                    JSONObject object = download.toJson();

                    if (object != null) {
                        array.put(state++, object);
                    }
                }
            }

            json = array.toString();
        } catch (JSONException ignored) {

        }

        return json;
    }

    /**
     * Any read or parse error yields an empty, immutable list rather than a partial one, and the
     * stream is closed in every case.
     */
    private static List<WebviewDownload> loadFromFile(File file) {
        FileInputStream reader = null;
        List<WebviewDownload> downloads;

        try {
            reader = new FileInputStream(file);
            downloads = loadFromStream(reader);
        } catch (IOException ignored) {
            downloads = Collections.emptyList();
        } catch (JSONException ignored) {
            downloads = Collections.emptyList();
        } finally {
            IoUtils.closeQuietly(reader);
        }

        return downloads;
    }

    /**
     * Reads the whole stream as UTF-8 and builds one download per non-null array entry. An entry
     * that is not an object throws JSONException, which loadFromFile turns into an empty list.
     */
    private static List<WebviewDownload> loadFromStream(InputStream stream) throws IOException, JSONException {
        List<WebviewDownload> downloads = new ArrayList<>();
        String contentString = IoUtils.readUtf8String(stream);
        JSONArray array = new JSONArray(contentString);

        for (int i = 0; i < array.length(); i++) {
            if (!array.isNull(i)) {
                WebviewDownload download = new WebviewDownload(array.getJSONObject(i));
                downloads.add(download);
            }
        }

        return downloads;
    }

    /**
     * Saves with immediate set to false, so UiThreads.dispose is called before writing.
     */
    static void callSaveToFile(DownloadStore store, String json) {
        store.saveToFile(json, false);
    }

    /**
     * store.file is assigned only after the file has been read, so saves requested earlier return
     * without writing and cannot replace the stored list before it is loaded. A missing file gives
     * an empty list, and the listener is called on the current thread.
     */
    static void loadDownloads(DownloadStore store, String directory, DownloadsLoadedListener listener) {
        UiThreads.dispose();

        File downloadsFile = new File(directory, "wv_downloads");

        List<WebviewDownload> downloads = downloadsFile.exists()
                ? loadFromFile(downloadsFile) : Collections.<WebviewDownload>emptyList();

        store.file = downloadsFile;
        listener.onLoaded(downloads);
    }

    /**
     * Writes json to wv_downloads_tmp beside the target and closes it, then deletes the target and
     * renames the temporary file into its place. I/O errors are swallowed; one raised while
     * writing leaves the target untouched.
     */
    public final void saveToFile(String json, boolean immediate) {
        if (!immediate) {
            UiThreads.dispose();
        }

        BufferedWriter writer = null;

        try {
            // Read once into a local, so the null check and the path that is used cannot see
            // different values.
            File file = this.file;

            if (file == null) {
                return;
            }

            File tempFile = new File(file.getParent() + File.separator + "wv_downloads_tmp");

            // Clears a temporary file left over from an earlier save.
            if (tempFile.exists()) {
                tempFile.delete();
            }

            writer = new BufferedWriter(new FileWriter(tempFile));
            writer.write(json, 0, json.length());
            writer.close();
            file.delete();
            tempFile.renameTo(file);
        } catch (IOException ignored) {

        } finally {
            IoUtils.closeQuietly(writer);
        }
    }
}
