/*
 * Keeps per-download flags (Wi-Fi only, paused by user) in shared preferences so they outlive the
 * process. Each entry is keyed by the download file's URI and holds a small JSON object. saveTask
 * writes the entry for a persistent task that has at least one flag and deletes it otherwise.
 * pruneStale deletes every stored key that no current task needs. parseJson turns a stored value
 * back into a JSONObject.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadHistory {
    final SharedPreferences prefs;

    public DownloadHistory() {
        this(AppContext.getPreferences(PrefName.DOWNLOAD_STORAGE));
    }

    private DownloadHistory(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Returns null for null, empty or malformed text, so callers need only one null check.
     */
    static JSONObject parseJson(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            return new JSONObject(jsonString);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The same key is used by QueueStore for queue positions.
     */
    static String keyFor(Download task) {
        return task.file.getUri().toString();
    }

    private void removeKey(String key) {
        this.prefs.edit().remove(key).apply();
    }

    /**
     * Only true flags are written, so a missing field reads as false. A null result makes saveTask
     * delete the entry.
     */
    private static String toJson(Download task) {
        try {
            JSONObject json = new JSONObject();
            if (task.wifiOnly) {
                json.put("wifiOnly", true);
            }
            if (task.isPausedByUser()) {
                json.put("pausedByUser", true);
            }
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    private static boolean needsPersisting(Download task) {
        return task.persistent && (task.wifiOnly || task.isPausedByUser());
    }

    final void saveTask(Download task) {
        String key = keyFor(task);
        if (needsPersisting(task)) {
            String json = toJson(task);
            if (TextUtils.isEmpty(json)) {
                removeKey(key);
            } else {
                this.prefs.edit().putString(key, json).apply();
            }
        } else {
            removeKey(key);
        }
    }

    public final void pruneStale(List<Download> activeTasks) {
        Set<String> activeKeys = new HashSet<>();
        for (Download task : activeTasks) {
            if (needsPersisting(task)) {
                activeKeys.add(keyFor(task));
            }
        }
        Set<String> allKeys = this.prefs.getAll().keySet();
        // An editor is opened in every case except when both sets are empty. Stored keys {a,b}
        // with active keys {b} leave only b.
        if (!activeKeys.isEmpty() || !allKeys.isEmpty()) {
            SharedPreferences.Editor editor = this.prefs.edit();
            for (String key : allKeys) {
                if (!activeKeys.contains(key)) {
                    editor.remove(key);
                }
            }
            editor.apply();
        }
    }
}
