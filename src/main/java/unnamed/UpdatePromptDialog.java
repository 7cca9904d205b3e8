/*
 * Dialog of the update prompt; a back press posts a PromptEvent with Level.HIGH before the default
 * handling dismisses it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

final class UpdatePromptDialog extends Dialog {
    final UpdatePromptDialogFragment owner;

    UpdatePromptDialog(UpdatePromptDialogFragment owner, Context context, int theme) {
        super(context, theme);
        this.owner = owner;
    }

    @Override
    public final void onBackPressed() {
        EventBus.post(new PromptEvent(true, true, Level.HIGH));
        super.onBackPressed();
    }
}
