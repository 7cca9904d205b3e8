/*
 * Bottom sheet that reports the user's choice through its listener field at most once. The start
 * button calls onStart, the stop button calls onStop, notifyAndRelease sends HIGH and dismiss
 * sends LOW, and each of them clears the field so that later paths report nothing. create builds a
 * SheetHolder that sets the listener when the sheet is created and sends onEvent(null) when the
 * holder's dismiss callback runs.
 */
package com.opera.android.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.opera.android.R;
import unnamed.BaseBottomSheet;
import unnamed.BottomSheet;
import unnamed.CloseListener;
import unnamed.DataSettingsDialog;
import unnamed.PromptOutcome;
import unnamed.SheetCallbacks;
import unnamed.SheetFragment;
import unnamed.SheetHolder;
import unnamed.SingleClickListener;
import unnamed.TabCallback2;

public class TemporaryDisableDataSettingsPopup extends BottomSheet {
    /**
     * Set by create's onSheetCreated and cleared to null after any report.
     */
    TabCallback2 listener;

    public TemporaryDisableDataSettingsPopup(Context context) {
        super(context);
    }

    public TemporaryDisableDataSettingsPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TemporaryDisableDataSettingsPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sends HIGH and drops the listener; does nothing once a report has already been made.
     */
    public static void notifyAndRelease(TemporaryDisableDataSettingsPopup popup) {
        if (popup.listener != null) {
            popup.listener.onEvent(PromptOutcome.HIGH);
            popup.listener = null;
        }
    }

    @Override
    public final void dismiss() {
        // A dismiss that follows a button press or notifyAndRelease sends nothing, since listener
        // is already null.
        if (this.listener != null) {
            this.listener.onEvent(PromptOutcome.LOW);
            this.listener = null;
        }
        super.dismiss();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ((TextView) findViewById(R.id.temporary_disable_start_button)).setOnClickListener(new SingleClickListener() {
            @Override
            public final void onSingleClick(View v) {
                // The listener is cleared before cancelTransition, so if that leads to dismiss, no
                // LOW event follows.
                if (TemporaryDisableDataSettingsPopup.this.listener != null) {
                    TemporaryDisableDataSettingsPopup.this.listener.onStart();
                    TemporaryDisableDataSettingsPopup.this.listener = null;
                }
                TemporaryDisableDataSettingsPopup.this.cancelTransition();
            }
        });
        ((TextView) findViewById(R.id.temporary_disable_stop_button)).setOnClickListener(new SingleClickListener() {
            @Override
            public final void onSingleClick(View v) {
                if (TemporaryDisableDataSettingsPopup.this.listener != null) {
                    TemporaryDisableDataSettingsPopup.this.listener.onStop();
                    TemporaryDisableDataSettingsPopup.this.listener = null;
                }
                TemporaryDisableDataSettingsPopup.this.cancelTransition();
            }
        });
    }

    public static SheetHolder create(final TabCallback2 listener) {
        // The layout id goes to the holder, and the anonymous subclass makes its fragment through
        // DataSettingsDialog.create.
        return new SheetHolder(R.layout.temporary_disable_data_settings_popup, new SheetCallbacks() {
            @Override
            public final void onDismiss() {
                // Uses the captured listener rather than the sheet's field, so this event is sent
                // even after a button has already reported.
                if (listener != null) {
                    listener.onEvent(null);
                }
            }

            // The cast requires the layout to inflate to this class.
            @Override
            public final void onSheetCreated(BaseBottomSheet popup) {
                ((TemporaryDisableDataSettingsPopup) popup).listener = listener;
            }
        }) {
            @Override
            public final SheetFragment createFragment(int layout, SheetCallbacks callbacks, CloseListener closeListener) {
                return DataSettingsDialog.create(layout, callbacks, closeListener);
            }
        };
    }
}
