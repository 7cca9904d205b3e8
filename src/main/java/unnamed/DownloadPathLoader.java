/*
 * Checks the configured downloads location on a background thread. If it is invalid, the default
 * path is returned and then saved in settings on the main thread.
 */
package unnamed;

import android.os.AsyncTask;

import com.opera.android.settings.SettingsManager;

public final class DownloadPathLoader extends AsyncTask {

    final SettingsManager settings;

    private DownloadPathLoader() {
        this.settings = AppInitializer.getSettingsManager();
    }

    public DownloadPathLoader(byte b) {
        this();
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        ResourceUri downloadsLocation = this.settings.getDownloadsLocation();
        if (!downloadsLocation.isValid()) {
            ResourceUri fromPath = ResourceUri.fromPathOrUri(SettingsManager.getDefaultDownloadsPath());
            // When the invalid location already equals the default, null is returned and nothing
            // is saved.
            if (!downloadsLocation.equals(fromPath)) {
                fromPath.isAccessible();
                return fromPath;
            }
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        ResourceUri resourceUri = (ResourceUri) result;
        // Null means the location is kept.
        if (resourceUri != null) {
            this.settings.setDownloadsLocation(resourceUri);
        }
    }
}
