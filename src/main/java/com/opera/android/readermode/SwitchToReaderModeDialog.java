/*
 * Presents a bottom sheet offering to switch into reader mode, either once or with the choice
 * remembered, and passes the selected option to a ProgressReporter. The static create method
 * supplies the layout and injects the reporter when the sheet is built. Button clicks set the mode
 * and hide the sheet. startOpen calls onFinished, and startClose calls onUpdate with whatever mode
 * is stored at that moment.
 */
package com.opera.android.readermode;

import com.opera.android.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.BaseBottomSheet;
import unnamed.BottomSheet;
import unnamed.ProgressReporter;
import unnamed.SheetCallbacks;
import unnamed.SheetHolder;
import unnamed.SwitchReaderModeOption;

public class SwitchToReaderModeDialog extends BottomSheet implements View.OnClickListener {

    /**
     * Holds a SwitchReaderModeOption value that every constructor sets to NONE and only onClick
     * replaces, so closing the sheet any other way reports NONE.
     */
    private int mode;
    ProgressReporter listener;

    public static SheetHolder create(final ProgressReporter listener) {
        return new SheetHolder(R.layout.switch_into_reader_mode_sheet, new SheetCallbacks() {
            @Override
            public void onSheetCreated(BaseBottomSheet sheet) {
                ((SwitchToReaderModeDialog) sheet).listener = listener;
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    public SwitchToReaderModeDialog(Context context) {
        super(context);
        mode = SwitchReaderModeOption.NONE;
    }

    public SwitchToReaderModeDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mode = SwitchReaderModeOption.NONE;
    }

    public SwitchToReaderModeDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        mode = SwitchReaderModeOption.NONE;
    }

    @Override
    public final void startOpen(Runnable runnable) {
        super.startOpen(runnable);
        if (listener != null) {
            listener.onFinished();
        }
    }

    @Override
    public final void startClose(Runnable runnable) {
        super.startClose(runnable);
        if (listener != null) {
            listener.onUpdate(mode);
        }
    }

    @Override
    public final int getDuration() {
        // Reads the shared default bottom-sheet duration from resources on each call rather than
        // caching it.
        return getResources().getInteger(R.integer.default_bottom_sheet_duration);
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view fall through without changing mode or hiding the sheet.
        switch (v.getId()) {
            case R.id.switch_and_remember:
                mode = SwitchReaderModeOption.SWITCH_AND_REMEMBER;
                hideSheet();
                break;
            case R.id.switch_once:
                mode = SwitchReaderModeOption.SWITCH_ONCE;
                hideSheet();
                break;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.switch_and_remember).setOnClickListener(this);
        findViewById(R.id.switch_once).setOnClickListener(this);
    }
}
