/*
 * Reads the stored hints switch. On the first call, when nothing is stored, it saves the value
 * given to the constructor and returns it, so that default counts only once. Later calls return
 * the stored value.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class HintsAllowedCallable implements Callable<Boolean> {

    final boolean allowed;

    public HintsAllowedCallable(boolean allowed) {
        this.allowed = allowed;
    }

    @Override
    public final Boolean call() throws Exception {
        SharedPreferences prefs = AppContext.getPreferences(PrefName.HINTS);
        boolean allointed;
        if (prefs.contains("hints.allowed")) {
            allointed = prefs.getBoolean("hints.allowed", false);
        } else {
            prefs.edit().putBoolean("hints.allowed", allowed).apply();
            allointed = allowed;
        }
        return allointed;
    }
}
