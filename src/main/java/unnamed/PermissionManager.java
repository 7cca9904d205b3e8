/*
 * Queues permission requests by permission name and asks the host for each new one, either
 * directly or through a dialog. Answers go to each request's callback and to long-lived state
 * listeners. A per-permission count in SharedPreferences tracks requests since the last grant: the
 * first goes straight to the host, and later ones without a rationale show a dialog pointing to
 * settings. A host must be set through setHost; requestPermission returns early without one, and
 * notifyCount and clearRequests call it directly.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Listens to permission changes and controls permission request flow. */
public final class PermissionManager {
    /**
     * Static, so codes cycle through 100..199 across all instances. Example: counter 0 gives 100,
     * 99 gives 199, 100 gives 100 again.
     */
    private static int requestCounter = 0;
    /**
     * Requests waiting in the queue. Requests for the same permission share the request code
     * of the first one and are resolved at the same time.
     */
    public final Map</* permission */ String, List<PermissionRequest>> pendingRequests = new
            HashMap<>();
    /**
     * Listeners stay registered across setHost calls; only the pending requests are cleared.
     */
    private final Map<String, ListenerSet<PermissionStateListener>> listeners = new HashMap<>();
    /**
     * Keys are permission names; values are the request counts.
     */
    private final SharedPreferences prefs;
    private PermissionHost host;

    public PermissionManager(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    static void denyRequests(PermissionManager manager, String permission) {
        manager.resolveRequests(permission, false);
    }

    static void requestFromHost(PermissionManager manager, String permission, int requestCode) {
        manager.notifyCount(permission, requestCode);
    }

    /** Returns true if the app may draw overlays. */
    public static boolean canDrawOverlays() {
        // Below API 23 the overlay permission is granted at install, so no check is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(AppContext.getContext());
    }

    /** Resets permission request count and notifies listeners of the new permission state. */
    private void notifyResults(String permission, List<PermissionCallback> callbacks, boolean granted) {
        // The count resets only on a grant. A denial keeps it, so the next request takes the
        // settings-dialog path.
        if (granted && getCount(permission) != 0) {
            saveCount(permission, 0);
        }
        for (PermissionCallback callback: callbacks) {
            // Per-request callbacks are answered before the state listeners.
            callback.onResult(granted);
        }
        ListenerSet<PermissionStateListener> permissionListeners = listeners.get(permission);
        if (permissionListeners != null) {
            for (PermissionStateListener listener : permissionListeners) {
                listener.onStateChanged(granted);
            }
        }
    }

    /**
     * Passes the request for the given permission on to the host.
     */
    private void notifyCount(String permission, int requestCode) {
        host.setCount(permission, requestCode);
    }

    public static boolean isPermissionGranted(String permission) {
        boolean granted;
        try {
            // Any RuntimeException from the check counts as not granted.
            granted = (ColorCompat.checkSelfPermission(AppContext.getContext(), permission) == PackageManager.PERMISSION_GRANTED);
        } catch (RuntimeException e) {
            granted = false;
        }
        return granted;
    }

    public final void clearRequests(String permission) {
        host.clearPending(permission);
    }

    public final void saveCount(String permission, int count) {
        prefs.edit().putInt(permission, count).apply();
    }

    /** Provide ongoing permission status information. */
    public final void addListener(String permission, PermissionStateListener listener) {
        // Listener sets are created lazily, one per permission.
        ListenerSet<PermissionStateListener> permissionListeners = listeners.get(permission);
        if (permissionListeners == null) {
            permissionListeners = new ListenerSet<>();
            listeners.put(permission, permissionListeners);
        }
        permissionListeners.add(listener);
    }

    /**
     * Requests a permission.
     *
     * @param permission          System permission name.
     * @param callback            Will be called after the status of the request is known.
     * @param deniedMessageRes string resource for disabled permissions
     */

    public final void requestPermission(String permission, PermissionCallback callback, int deniedMessageRes) {
        // With no host, nothing is queued and the callback is not called.
        if (host == null) {
            return;
        }

        // Already granted: the callback gets true at once and nothing is queued; notifyResults
        // also resets the count and tells the listeners.
        if (isPermissionGranted(permission)) {
            notifyResults(permission, Collections.singletonList(callback), true);
            return;
        }

        List<PermissionRequest> requests = pendingRequests.get(permission);
        // A request joining a pending one reuses its code, so one system answer resolves them all.
        int requestCode = requests != null && !requests.isEmpty() ? requests.get(0).requestCode :
                requestCounter++ % 100 + 100;
        PermissionRequest request = new PermissionRequest(permission, requestCode, callback, deniedMessageRes);

        // A request for this permission is already pending.
        if (requests != null && !requests.isEmpty()) {
            requests.add(request);
            return;
        }

        if (requests == null) {
            requests = new ArrayList<>(1);
            pendingRequests.put(permission, requests);
        }
        requests.add(request);

        permission = request.permission;
        requestCode = request.requestCode;
        // Example: first request since a grant, 0 becomes 1; a second while still denied becomes
        // 2.
        int count = getCount(permission);
        count++;
        saveCount(permission, count);
        // When the host says a rationale is due, a non-zero messageRes shows a dialog: OK asks the
        // host, cancel denies. Otherwise the host is asked directly.
        if (host.shouldShowRationale(permission)) {
            final boolean hasRationale = request.messageRes != 0;
            if (hasRationale) {
                final Context context = host.getContext();
                OperaDialog dialog = new OperaDialog(context);
                String title = "";
                if (request.titleRes != 0) {
                    title = context.getString(request.titleRes);
                }
                dialog.setTitle(title);
                dialog.setMessage(context.getString(request.messageRes));
                dialog.setPositiveButton(R.string.ok_dialog_button, new PermissionDialogOkListener(this, request));
                dialog.setOnCancelListener(new PermissionDialogCancelListener(this, request));
                dialog.setCanceledOnTouchOutside(true);
                dialog.bindPresenter();
            } else {
                notifyCount(permission, requestCode);
            }
        } else if (count == 1) {
            notifyCount(permission, requestCode);
        } else {
            // A repeated request with no rationale shows the denied message. Both the settings
            // button and cancel resolve the requests as denied.
            final Context context = host.getContext();
            OperaDialog dialog = new OperaDialog(context);
            dialog.setTitle(R.string.permission_denied_title);
            dialog.setMessage(context.getString(request.deniedMessageRes));
            dialog.setPositiveButton(R.string.permission_open_settings_button, new PermissionSettingsListener(this, request));
            dialog.setOnCancelListener(new PermissionSettingsCancelListener(this, request));
            dialog.setCanceledOnTouchOutside(true);
            dialog.bindPresenter();
        }
    }

    /** Resolves all queued requests with the same permission. */
    public final void resolveRequests(String permission, boolean granted) {
        List<PermissionRequest> requests = pendingRequests.get(permission);
        List<PermissionCallback> callbacks;
        if (requests == null) {
            // Nothing pending: only the count reset and the listeners apply.
            callbacks = Collections.emptyList();
        } else {
            callbacks = new ArrayList<>(requests.size());
            for (PermissionRequest request : requests) {
                callbacks.add(request.callback);
            }
            // The entry is removed before the callbacks run, so a callback that requests again
            // starts a fresh queue and a fresh code.
            pendingRequests.remove(permission);
        }
        notifyResults(permission, callbacks, granted);
    }

    public final void setHost(PermissionHost host) {
        this.host = host;
        // Clearing the host drops the pending requests without calling their callbacks.
        if (this.host == null) {
            pendingRequests.clear();
        }
    }

    public final void requestStoragePermission(PermissionCallback callback) {
        requestPermission("android.permission.WRITE_EXTERNAL_STORAGE", callback, R.string.permission_storage_denied_message);
    }

    public final void removeListener(String permission, PermissionStateListener listener) {
        ListenerSet<PermissionStateListener> permissionListeners = listeners.get(permission);
        if (permissionListeners != null) {
            permissionListeners.remove(listener);
        }
    }

    public final int getCount(String permission) {
        // 0 when the permission was never counted or was reset by a grant.
        return prefs.getInt(permission, 0);
    }

}
