/*
 * Starts the daily poke task on the background executor when the setting allows it, and lends that
 * task its lazily loaded preferences.
 */
package unnamed;

import android.content.SharedPreferences;

public final class OperaNewsPoker {
    private SharedPreferences prefs;

    /**
     * Fetched on the first call and cached for every later call.
     */
    final SharedPreferences getPrefs() {
        if (this.prefs == null) {
            this.prefs = AppContext.getPreferences(PrefName.GENERAL);
        }
        return this.prefs;
    }

    public final void pokeNewsApp(boolean force) {
        if (AppInitializer.getSettingsManager().isEnabled("allow_opera_news_poking")) {
            AppContext.getBackgroundExecutor().execute(new NewsPokeTask(this, force));
        }
    }
}
