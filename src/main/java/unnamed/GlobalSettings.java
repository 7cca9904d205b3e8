/*
 * Reads a Settings.Global integer and returns 0 when the key is missing or not an integer; needs
 * API 17.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.provider.Settings;

@TargetApi(17)
public final class GlobalSettings {
    public static int getGlobalInt(final ContentResolver contentProvider, final String key) {
        return Settings.Global.getInt(contentProvider, key, 0);
    }
}
