/*
 * Counts sessions and stamps the time of each update in analytics preferences.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

public final class SessionTracker {
    private static final long DEFAULT_SESSION_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(30);
    public final SharedPreferences preferences = AppContext.getPreferences(PrefName.ANALYTICS);
    public long sessionTimeout = DEFAULT_SESSION_TIMEOUT_MS;

    SessionTracker() {
    }

    public final int getSessionCount() {
        // Returns 1 when nothing is stored. updateSession starts from 0, so the first counted
        // session is also 1.
        return this.preferences.getInt("asm_sc", 1);
    }

    public final void updateSession(boolean countSession) {
        int sessionCount;
        SharedPreferences.Editor edit = this.preferences.edit();
        if (countSession) {
            sessionCount = this.preferences.getInt("asm_sc", 0) + 1;
            edit.putInt("asm_sc", sessionCount);
            AppContext.getLogger();
            (new Object[1])[0] = sessionCount;
        }
        // The timestamp is written on every call, whether or not the session was counted.
        edit.putLong("asm_tp", System.currentTimeMillis()).apply();
    }
}
