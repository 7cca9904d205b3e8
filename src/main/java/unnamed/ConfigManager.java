package unnamed;

import android.text.TextUtils;

/**
 * Gives the servers that the app's background services talk to. Their addresses are settings in
 * the update-info preferences (key "server.url"), so a build or a test points them at a server of
 * its choice; with no address set the update checks do nothing. The region that the server placed
 * the user in is kept there too (key "server.region").
 */
public final class ConfigManager {
    public static final String UPDATE_SERVER_URL_KEY = "server.url";
    public static final String REGION_KEY = "server.region";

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

    /** The RegionConfig of the stored region; its region is null when none is stored. */
    public Object getRegionConfig() {
        String region = AppContext.getPreferences(PrefName.UPDATE_INFO).getString(REGION_KEY, null);
        return new RegionConfig(TextUtils.isEmpty(region) ? null : region);
    }
}
