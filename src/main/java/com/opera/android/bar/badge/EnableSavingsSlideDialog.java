/*
 * A bottom sheet that offers to turn on data compression and ad blocking together. The static
 * showSavingsPromptIfNeeded queues the sheet through the context's sheet queue when either feature
 * is off. Once inflated, the sheet fills in its description and routes both buttons to onClick.
 * onClick either dismisses the sheet, or enables both features, shows a confirmation toast and
 * then dismisses it.
 */
package com.opera.android.bar.badge;

import com.opera.android.R;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.opera.android.settings.SettingsManager;

import unnamed.AppInitializer;
import unnamed.BottomSheet;
import unnamed.CompressionPolicy;
import unnamed.CompressionMode2;
import unnamed.SheetHolder;
import unnamed.SheetQueueProvider;
import unnamed.ToastBuilder;

public class EnableSavingsSlideDialog extends BottomSheet implements View.OnClickListener {
    public EnableSavingsSlideDialog(Context context) {
        super(context);
    }

    public EnableSavingsSlideDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnableSavingsSlideDialog(
            Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Enqueues the prompt unless the current compression mode counts as compression and ad
     * blocking is already enabled.
     */
    public static void showSavingsPromptIfNeeded(Context context) {
        SettingsManager settingsManager = AppInitializer.getSettingsManager();
        if (!CompressionPolicy.isCompressionMode(settingsManager
                .getCompressionMode())
                || !settingsManager
                .isAdBlockingEnabled()) {
            SheetQueueProvider.getSheetQueue(context).enqueue(new SheetHolder(R.layout.savings_prompt_sheet
            ));

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_button:
                hideSheet();
                break;
            case R.id.action_button:
                SettingsManager settingsManager = AppInitializer.getSettingsManager();
                // The current mode is read before the settings change and is re-applied after the
                // override is cleared and compression is enabled.
                CompressionMode2 oldCompressionMode = settingsManager.getCompressionMode();
                settingsManager.setCompressionOverride(false);
                settingsManager.setBoolean("compression_enabled", true);
                settingsManager.applyCompressionMode(oldCompressionMode);

                AppInitializer.getSettingsManager().setAdBlocking(true);
                ToastBuilder.make(getContext(), R.string.savings_prompt_enabled)
                        .show(false);

                hideSheet();

                break;
            default:
                break;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Inserts the app name into the description's format string, and makes this sheet the
        // click handler of both buttons.
        Resources res = getResources();
        String appName = res.getString(R.string.app_name);

        TextView interstitialDes = findViewById(R.id.interstitial_description);
        interstitialDes
                .setText(
                        res.getString(R.string.savings_prompt_description,
                                appName));

        findViewById(R.id.cancel_button).setOnClickListener(this);
        findViewById(R.id.action_button).setOnClickListener(this);
    }
}
