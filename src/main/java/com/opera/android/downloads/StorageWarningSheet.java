/*
 * Lays out a rounded storage warning card with a title, a StorageBar, a message and an action
 * button, and animates it between hidden and shown. The action button is made visible and given a
 * click handler only when a storage settings intent exists. A click either starts low-storage mode
 * on the controller or queues the manage-storage sheet. After the first layout the card is set to
 * progress 0, and callers drive setAnimationProgress from there.
 */
package com.opera.android.downloads;

import com.opera.android.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.opera.android.custom_views.LayoutDirectionRelativeLayout;

import unnamed.AppContext;
import unnamed.StorageWarningController;
import unnamed.DownloadFileUtils;
import unnamed.LayoutCallback2;
import unnamed.SheetQueueProvider;
import unnamed.ThrottledClickListener;
import unnamed.ViewShapeUtils;
import unnamed.ViewUtils;

public class StorageWarningSheet extends LayoutDirectionRelativeLayout {
    public StorageWarningSheet(Context context) {
        super(context);
    }

    public StorageWarningSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StorageWarningSheet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextView titleView;
    public StorageBar storageBar;
    private View firstView;
    private View secondView;
    private View actionButton;

    public TextView messageView;

    /**
     * Assigned by callers and may stay null. In that case the free-space branch does nothing and
     * the manage sheet is created without a controller.
     */
    public StorageWarningController controller;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.title);
        storageBar = (StorageBar) findViewById(R.id.storage_bar);
        firstView = findViewById(R.id.label_available);
        secondView = findViewById(R.id.label_opera);
        actionButton = findViewById(R.id.button);
        messageView = (TextView) findViewById(R.id.message);

        ViewShapeUtils.setCornerRadius(
                this,
                getResources().getDimensionPixelSize(R.dimen.toast_sheets_background_radius));

        // With no settings intent the button is neither made visible nor given a listener, so it
        // keeps whatever visibility the layout gives it.
        if (DownloadFileUtils.getStorageSettingsIntent() != null) {
            actionButton.setVisibility(VISIBLE);
            actionButton.setOnClickListener(new ThrottledClickListener() {
                @Override
                public final void onThrottledClick(View view) {
                    // When the monitor reports that space can be freed, the controller handles it
                    // here. Otherwise the manage sheet is queued, and that sheet links to the
                    // storage settings.
                    if (AppContext.getDownloadManager().monitor.canFreeSpace()) {
                        if (controller != null) {
                            controller.startLowStorageMode();
                        }
                    } else {
                        // otherwise show "manage storage" sheet
                        SheetQueueProvider.getSheetQueue(getContext())
                                .enqueue(DownloadsStorageManageSheet.createSheet(controller));
                    }
                }
            });
        }

        // Deferred until layout because setAnimationProgress reads the title's height, which is 0
        // until the view has been measured and laid out.
        ViewUtils.runOnLayout(this, new LayoutCallback2() {
            @Override
            public final void onLayout() {
                setAnimationProgress(0);
            }
        });
    }

    /**
     * Sets animation progress; useful when showing/hiding the view
     *
     * @param animProgress the progress, between 0 (hidden) and 1 (shown)
     */
    public final void setAnimationProgress(float animProgress) {
        // When hidden, the bar slides up by the title's height. With a 40px title, progress 0
        // gives -40, 0.5 gives -20 and 1 gives 0.
        storageBar.setTranslationY(-(1f - animProgress) * titleView.getHeight());
        titleView.setAlpha(animProgress);
        firstView.setAlpha(animProgress);
        secondView.setAlpha(animProgress);
        // The message view is not faded, so it keeps its own alpha at every progress value.
        actionButton.setAlpha(animProgress);
    }

    public final void setActionEnabled(boolean enabled) {
        // Changes only the enabled state; the button's alpha is left to setAnimationProgress.
        actionButton.setEnabled(enabled);
    }
}
