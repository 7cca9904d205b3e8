/*
 * Stateless, shared button listener: any click, whichever button, makes SettingsFragment post a
 * BlankSignal on the event bus.
 */
package unnamed;

import android.content.DialogInterface;

final class ClearDataClickListener implements DialogInterface.OnClickListener {
    static final DialogInterface.OnClickListener INSTANCE = new ClearDataClickListener();

    private ClearDataClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingsFragment.postResetEvent();
    }
}
