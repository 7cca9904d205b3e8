/*
 * A dialog that passes its lifecycle events to a DialogCallback given through the static factory.
 * onCreate builds an empty FrameLayout on a titleless, transparent, full-size window and hands it
 * to the callback to fill before the superclass onCreate runs. Focus changes and each dismiss call
 * are relayed to the same callback. enableFullscreen and setDimAmount only change window flags and
 * attributes, and do nothing when there is no window.
 */
package com.my.target;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class CallbackDialog extends Dialog {

    /**
     * Receives every forwarded event; it is set once in the constructor and never replaced.
     */
    private final DialogCallback callback;

    private CallbackDialog(final DialogCallback callback,
                           final Context context) {
        super(context);
        this.callback = callback;
    }

    public static CallbackDialog create(final DialogCallback callback,
                                        final Context context) {
        return new CallbackDialog(callback, context);
    }

    public void enableFullscreen() {
        final Window window = getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The callback runs after the superclass dismiss, so it fires on every call to dismiss.
        callback.onDialogDismissed();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final FrameLayout layout = new FrameLayout(getContext());
        setContentView(layout);
        final Window window = getWindow();
        if (window != null) {
            // A transparent background with MATCH_PARENT sizing means only the views the callback
            // adds are visible, and they span the whole screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // The callback gets the still empty layout to populate before the superclass onCreate
        // runs.
        callback.onDialogCreated(this, layout);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        // The callback is told before the superclass handles the change.
        callback.onWindowFocusChanged(hasFocus);
        super.onWindowFocusChanged(hasFocus);
    }

    public void setDimAmount(final float amount) {
        final Window window = getWindow();
        if (window != null) {
            final WindowManager.LayoutParams lp = window.getAttributes();
            // Android reads dimAmount from 0.0 (no dimming) to 1.0 (fully dark); it only takes
            // effect together with FLAG_DIM_BEHIND.
            lp.dimAmount = amount;
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public static interface DialogCallback {

        void onDialogCreated(final CallbackDialog dialog, final FrameLayout contentLayout);

        void onWindowFocusChanged(final boolean hasFocus);

        void onDialogDismissed();
    }

}
