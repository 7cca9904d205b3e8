package unnamed;

import android.content.Intent;

/**
 * Posted half a second after a start that restored the session: the launch intent of the activity
 * and whether tabs were restored or queued for it.
 */
public final class StartupIntentEvent {
    public final boolean hasRestoredTabs;
    public final Intent intent;
    public final BrowserActivity activity;

    public StartupIntentEvent(boolean hasRestoredTabs, Intent intent, BrowserActivity activity) {
        this.hasRestoredTabs = hasRestoredTabs;
        this.intent = intent;
        this.activity = activity;
    }
}
