/*
 * Event handler that stores a received language list in the LOCALIZE preferences and clears the
 * cached SuggestedLanguages.languages array.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Base64;

public final class LanguageListSubscriber {

    @Subscribe
    public void onLanguageList(LanguageListMessage message) {
        // Messages with any other key are ignored.
        if (message.key == InfoKey.LANG_LIST) {
            SuggestedLanguages.languages = null;
            SharedPreferences.Editor prefs =
                    AppContext.getPrefs(PrefName.LOCALIZE).edit();
            prefs.putInt("suggested_languages_channel_version", message.version);
            if (message.data == null) {
                prefs.putString("suggested_languages_data", null);
            } else {
                // Stored as Base64 without padding or line wrapping; a null payload is written as
                // null instead.
                prefs.putString("suggested_languages_data",
                        Base64.encodeToString(message.data, Base64.NO_PADDING | Base64.NO_WRAP));
            }
            // apply writes asynchronously.
            prefs.apply();
        }
    }

}
