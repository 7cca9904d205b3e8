/*
 * Presents a bottom sheet asking how reader mode should be offered, remembers which of its two
 * buttons was pressed, and hands that choice to a ReaderModePromptListener. The static create
 * method pairs the sheet layout with callbacks that inject the listener once the sheet is built.
 * onFinishInflate wires both buttons to onClick, which stores the mode and hides the sheet.
 * startOpen notifies the listener through onComplete, and startClose passes it the stored mode.
 */
package com.opera.android.readermode;

import com.opera.android.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.BaseBottomSheet;
import unnamed.BottomSheet;
import unnamed.ReaderModePromptListener;
import unnamed.ReaderModeOption;
import unnamed.SheetCallbacks;
import unnamed.SheetHolder;

public class DefaultReaderModeDialog extends BottomSheet implements View.OnClickListener {

    /**
     * Starts as ReaderModeOption.NONE in every constructor and changes only in onClick, so a sheet
     * closed without a button press reports NONE.
     */
    private int mode;
    /**
     * Assigned by the create callback after construction, so it can be null during early calls;
     * startOpen and startClose check it before use.
     */
    ReaderModePromptListener listener;

    public static SheetHolder create(final ReaderModePromptListener listener) {
        return new SheetHolder(R.layout.reader_mode_default_sheet, new SheetCallbacks() {
            @Override
            public void onSheetCreated(BaseBottomSheet sheet) {
                ((DefaultReaderModeDialog) sheet).listener = listener;
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    public DefaultReaderModeDialog(Context context) {
        super(context);
        mode = ReaderModeOption.NONE;
    }

    public DefaultReaderModeDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mode = ReaderModeOption.NONE;
    }

    public DefaultReaderModeDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        mode = ReaderModeOption.NONE;
    }

    @Override
    public final void startOpen(Runnable runnable) {
        super.startOpen(runnable);
        if (listener != null) {
            listener.onComplete();
        }
    }

    @Override
    public final void startClose(Runnable runnable) {
        super.startClose(runnable);
        if (listener != null) {
            listener.onProgress(mode);
        }
    }

    @Override
    public final int getDuration() {
        return getResources().getInteger(R.integer.default_bottom_sheet_duration);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.always_view:
                mode = ReaderModeOption.ALWAYS_VIEW;
                hideSheet();
                break;
            case R.id.ask_me:
                mode = ReaderModeOption.ASK_ME;
                hideSheet();
                break;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.always_view).setOnClickListener(this);
        findViewById(R.id.ask_me).setOnClickListener(this);
    }
}
