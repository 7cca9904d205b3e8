package unnamed;

import android.content.SharedPreferences;

/**
 * How native ad cards take taps: with the expanded click area on, a tap anywhere on the card acts
 * as a tap on its call-to-action button. Off unless the "expanded_click_area" ads preference is
 * set.
 */
public final class AdDisplaySettings {
    private final SharedPreferences prefs;

    AdDisplaySettings(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean isExpandedClickAreaEnabled() {
        return prefs.getBoolean("expanded_click_area", false);
    }
}
