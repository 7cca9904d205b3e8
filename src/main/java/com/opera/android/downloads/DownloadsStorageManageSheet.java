/*
 * Shows a bottom sheet that offers to open the system storage settings. createSheet builds a
 * holder whose callback hands the new sheet a StorageWarningController. The manage button gets its
 * click handler only after an animation ends with the sheet shown. Each call to dismiss posts a
 * DISMISSED cleanup outcome on the event bus.
 */
package com.opera.android.downloads;

import com.opera.android.R;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import unnamed.BaseBottomSheet;
import unnamed.BottomSheet;
import unnamed.StorageWarningController;
import unnamed.DownloadFileUtils;
import unnamed.EventBus;
import unnamed.ResultInfo;
import unnamed.SheetCallbacks;
import unnamed.SheetHolder;
import unnamed.SingleClickListener;
import unnamed.StorageCleanupOutcome;

public class DownloadsStorageManageSheet extends BottomSheet {
    public DownloadsStorageManageSheet(Context context) {
        super(context);
    }

    public DownloadsStorageManageSheet(Context context,
                                       AttributeSet attrs) {
        super(context, attrs);
    }

    public DownloadsStorageManageSheet(Context context,
                                       AttributeSet attrs,
                                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Looked up in onFinishInflate, which runs during inflation and so before any animation can
     * end, so onAnimationEnd uses it without a null check.
     */
    private View manageButton;
    /**
     * Set by the callback in createSheet and null for sheets built any other way, which is why the
     * click handler checks it.
     */
    StorageWarningController listener;

    public static SheetHolder createSheet(final StorageWarningController info) {
        return new SheetHolder(R.layout.download_storage_manage_prompt, new SheetCallbacks() {
            @Override
            public final void onSheetCreated(BaseBottomSheet sheet) {
                ((DownloadsStorageManageSheet) sheet).listener = info;
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Posted on every dismiss call after the superclass has run, so the outcome does not say
        // why the sheet closed.
        EventBus.post(ResultInfo.create(StorageCleanupOutcome.DISMISSED));
    }

    /*****
     * Methods of Superclass
     ****/

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        // Acts only if the sheet is shown when the animation ends. With no storage settings intent
        // the sheet hides at once, since the button would have nothing to open.
        if (isShown()) {
            final Intent intent = DownloadFileUtils.getStorageSettingsIntent();
            if (intent == null) {
                hideSheet();
            } else {
                manageButton.setOnClickListener(new SingleClickListener() {
                    @Override
                    public final void onSingleClick(View view) {
                        if (listener != null) {
                            // The controller is told before the settings activity is started.
                            listener.recordPauseTime();
                        }
                        try {
                            getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // no activity handles the intent
                        }
                        hideSheet();
                    }
                });
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        manageButton = findViewById(R.id.manage_files);
    }

}
