package unnamed;

import android.Manifest;
import android.os.AsyncTask;

/**
 * The mark stays "no access" until a stored or file value arrives.
 */
public final class DeviceMark implements PermissionStateListener {
    public static DeviceMark instance;

    String mark = "no access";
    private final AsyncTask<Void, Void, String> loadTask = new MarkFileTask(this);

    /**
     * The cached value is read off the main thread.
     */
    public DeviceMark() {
        // Get the previously stored mark value, if any
        AsyncTaskHelper.executeSafely(new CachedMarkTask(this), new Void[0]);
    }

    // Reads the mark from storage, creating and storing a new uuid value if needed
    final void requestMark() {
        // Does nothing while the file task is running.
        if (loadTask.getStatus() != AsyncTask.Status.RUNNING) {
            PermissionManager pm = AppContext.getPermissionStore();
            if (!PermissionManager.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                setMark("no access");

                // Ask for storage permission only when read access is already granted
                if (PermissionManager.isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // The callback calls requestMark again only when permission is granted.
                    AppContext.getPermissionStore().requestStoragePermission(new DeviceMarkPermissionCallback(this));
                } else {
                    // Subscribe to permission changes
                    pm.addListener(Manifest.permission.WRITE_EXTERNAL_STORAGE, this);
                    // Once either permission reports allowed, onStateChanged removes both
                    // listeners.
                    pm.addListener(Manifest.permission.READ_EXTERNAL_STORAGE, this);
                }
            } else {
                AsyncTaskHelper.executeSafely(loadTask, new Void[0]);
            }
        }
    }

    final void setMark(String newMark) {
        // Equal values are not written, so the preference changes only on a real change.
        if (!newMark.equals(mark)) {
            mark = newMark;
            // Store the mark value
            AppContext.getPreferences(PrefName.GENERAL).edit().putString("device-mark", newMark).apply();
        }
    }

    @Override
    public final void onStateChanged(boolean allowed) {
        if (allowed) {
            AppContext.getPermissionStore().removeListener(Manifest.permission.WRITE_EXTERNAL_STORAGE, this);
            AppContext.getPermissionStore().removeListener(Manifest.permission.READ_EXTERNAL_STORAGE, this);
            requestMark();
        }
    }
}
