package unnamed;

import android.text.TextUtils;

/**
 * Gives the servers that the app's background services talk to. Their addresses are settings in
 * the update-info preferences (key "server.url"), so a build or a test points them at a server of
 * its choice; with no address set the update checks do nothing.
 */
public final class ConfigManager {
    public static final String UPDATE_SERVER_URL_KEY = "server.url";

    private static final ConfigManager instance = new ConfigManager();

    public static ConfigManager getInstance() {
        return instance;
    }

    public Object getUpdateServerConfig() {
        String url = AppContext.getPreferences(PrefName.UPDATE_INFO).getString(UPDATE_SERVER_URL_KEY, null);
        // A trailing slash is dropped, since the paths are appended starting with one.
        while (!TextUtils.isEmpty(url) && url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return new UpdateServerConfig(TextUtils.isEmpty(url) ? null : url);
    }
}
