package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Stand-in for Google Play services' availability helper GoogleApiAvailability (Play services
 * can't be had here): it only builds the dialog that tells the user why sign-in with Google is not
 * possible.
 */
public final class GoogleApiAvailability {
    private static final GoogleApiAvailability instance = new GoogleApiAvailability();

    private GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return instance;
    }

    /**
     * A dialog that explains the error; requestCode is kept for the activity result of a fix,
     * which this stand-in never starts.
     */
    public Dialog getErrorDialog(Activity activity, int statusCode, int requestCode,
            DialogInterface.OnCancelListener cancelListener) {
        return new AlertDialog.Builder(activity)
                .setMessage(activity.getString(unnamed.R.string.play_services_unavailable, statusCode))
                .setPositiveButton(android.R.string.ok, null)
                .setOnCancelListener(cancelListener)
                .create();
    }
}
