/*
 * Handles the update dialog's install button: it posts a PromptEvent, opens the installer for the
 * prompt's apkPath, then dismisses the dialog.
 */
package unnamed;

import android.view.View;

import java.io.File;

final class InstallClickListener implements View.OnClickListener {
    final UpdatePromptDialogFragment owner;

    InstallClickListener(UpdatePromptDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        EventBus.post(new PromptEvent(true, true, Level.LOW));
        ApkFileUtils.installApk(new File(owner.prompt.apkPath));
        owner.dismiss();
    }
}
