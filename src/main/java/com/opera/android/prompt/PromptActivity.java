/*
 * Shows the update prompt built from PromptStore content and reports the user's choice as a
 * PromptEvent. onCreate finishes at once if the content is invalid. Otherwise it fills in the
 * title, summary and buttons, and hides the negative button for a mandatory update. Back posts
 * HIGH, the negative button MEDIUM, and the positive button LOW before installing the downloaded
 * APK.
 */
package com.opera.android.prompt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import com.opera.android.R;

import unnamed.AppContext;
import unnamed.ApkFileUtils;
import unnamed.EventBus;
import unnamed.Level;
import unnamed.PromptContent;
import unnamed.PromptEvent;
import unnamed.PromptStore;

public class PromptActivity extends Activity
        implements View.OnClickListener {
    private File apkFile;
    private boolean mandatory;

    public static void start(Context context) {
        Intent i = new Intent(context, PromptActivity.class);
        // NEW_TASK lets a non-activity context start it, CLEAR_TASK with NEW_TASK clears any
        // existing task for it, and EXCLUDE_FROM_RECENTS keeps it out of the recent apps list.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(i);
    }

    private void postResult(Level level) {
        // The first PromptEvent argument is false on every path here; mandatory keeps its default
        // of false until onCreate sets it from the config.
        EventBus.post(new PromptEvent(false, mandatory, level));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Dismissing the prompt with back is reported as HIGH, separately from either button.
        postResult(Level.HIGH);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.negative_btn:
                postResult(Level.MEDIUM);
                finish();
                break;
            case R.id.positive_btn:
                postResult(Level.LOW);
                // apkFile is the path from ApkFileUtils.getDownloadDir, the same location the
                // download and check workers verify.
                ApkFileUtils.installApk(apkFile);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PromptStore updateManager = AppContext.getUpdatePromptManager().promptStore;
        PromptContent promptContent = updateManager.getPromptState().content;
        if (!promptContent.isValid()) {
            finish();
        } else {
            setContentView(R.layout.activity_prompt);
            // Touching outside does not dismiss, so only the buttons or back end the prompt.
            setFinishOnTouchOutside(false);
            String title = promptContent.title;
            String summary = promptContent.description;
            String positiveBtnTxt = promptContent.positiveButton;
            String negativeBtnTxt = promptContent.negativeButton;
            apkFile = ApkFileUtils.getDownloadDir(this);
            TextView negBtn = this.findViewById(R.id.negative_btn);
            // Example: upgradingType 1 makes the update mandatory and hides the negative button;
            // any other value shows it with its text.
            mandatory = updateManager.getUpdateConfig().upgradingType == 1;
            if (mandatory) {
                negBtn.setVisibility(View.GONE);
            } else {
                negBtn.setOnClickListener(this);
                negBtn.setText(negativeBtnTxt);
            }

            TextView positiveBtn = findViewById(R.id.positive_btn);
            positiveBtn.setOnClickListener(this);
            positiveBtn.setText(positiveBtnTxt);
            TextView titleTxt = findViewById(R.id.title);
            titleTxt.setText(title);
            TextView summaryTxt = findViewById(R.id.summary);
            summaryTxt.setText(summary);
        }
    }
}
