/*
 * Decides whether to show the stored update prompt, as a task that
 * UpdatePromptManager.runCheckAsync posts to the UI thread. At least three days must have passed
 * since the prompt was last shown. The stored prompt must also be valid and fetched for the prompt
 * id in the current config. The show time is recorded first; the prompt then goes to the event bus
 * as an UpdateDialogInfo when the app is in the foreground, or opens PromptActivity otherwise.
 */
package unnamed;

import com.opera.android.prompt.PromptActivity;

import java.util.concurrent.TimeUnit;

final class CheckPromptRunnable implements Runnable {
    private final UpdatePromptManager manager;

    CheckPromptRunnable(UpdatePromptManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        UpdatePromptManager manager = this.manager;
        UpdateCheckResult config = manager.promptStore.getUpdateConfig();
        int upgradingType = config.upgradingType;
        // A missing entry reads as 0, so on a first run now minus 0 passes the three-day cooldown.
        long lastPromptShownAt = AppContext.getPreferences(PrefName.UPDATE_INFO).getLong("prompt.last.shown", 0L);
        // the prompt is shown at most once every three days
        boolean cooledDown = (System.currentTimeMillis() - lastPromptShownAt) >= TimeUnit.DAYS.toMillis(3L);
        boolean show = false;
        if (cooledDown) {
            PromptState promptState = manager.promptStore.getPromptState();
            // A prompt fetched for an earlier prompt id is not shown, even if its content is
            // valid.
            show = promptState.content.isValid() && promptState.key.promptId == config.promptId;
        }
        if (show) {
            PromptContent content = manager.promptStore.getPromptState().content;
            // The timestamp is saved before the prompt is shown, so the cooldown starts whichever
            // path is taken below.
            AppContext.getPreferences(PrefName.UPDATE_INFO).edit()
                    .putLong("prompt.last.shown", System.currentTimeMillis())
                    .apply();
            if (manager.inForeground) {
                EventBus.post(new UpdateDialogInfo(
                        content.title,
                        content.description,
                        content.positiveButton,
                        ApkFileUtils.getDownloadDir(manager.appContext).getPath()));
            } else {
                PromptActivity.start(AppContext.getContext());
            }
        }
    }
}
