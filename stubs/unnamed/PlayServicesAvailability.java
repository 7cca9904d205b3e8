package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Stand-in for Google Play services' availability helper (Play services can't be had here): it
 * only builds the dialog that tells the user why sign-in with Google is not possible.
 */
public final class PlayServicesAvailability {
    /** Play services are not installed on the device. */
    public static final int SERVICE_MISSING = 1;

    private static final PlayServicesAvailability instance = new PlayServicesAvailability();

    private PlayServicesAvailability() {
    }

    public static PlayServicesAvailability getInstance() {
        return instance;
    }

    /**
     * A dialog that explains the error; requestCode is kept for the activity result of a fix,
     * which this stand-in never starts.
     */
    public Dialog getErrorDialog(Activity activity, int statusCode, int requestCode,
            DialogInterface.OnCancelListener cancelListener) {
        return new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.play_services_unavailable, statusCode))
                .setPositiveButton(android.R.string.ok, null)
                .setOnCancelListener(cancelListener)
                .create();
    }
}
