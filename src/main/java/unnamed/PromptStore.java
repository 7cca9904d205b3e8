/*
 * Holds the update config and the last fetched prompt, both backed by the UPDATE_INFO preferences.
 * The constructor rebuilds the PromptState from the preference keys that UpdateChecker writes
 * after a fetch. UpdateChecker later replaces promptState while holding this object's lock, the
 * same lock the synchronized accessors use. needsRefresh and shouldShowPrompt combine the config
 * with the stored prompt.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Locale;

public final class PromptStore {
    final UpdateInfoPrefs configCache = new UpdateInfoPrefs(AppContext.getPreferences(PrefName.UPDATE_INFO));
    PromptState promptState;
    final UpdateCheckListener listener;

    PromptStore(UpdateCheckListener listener) {
        this.listener = listener;

        SharedPreferences prefs = AppContext.getPreferences(PrefName.UPDATE_INFO);
        // Missing keys default to empty strings and zero, so a fresh install has checkedAt 0,
        // which shouldShowPrompt treats as no prompt yet.
        String description = prefs.getString("description", "");
        String dialogImgUrl = prefs.getString("dialog.img.url", "");
        String dialogTitle = prefs.getString("dialog.title", "");
        String positiveButton = prefs.getString("positive.button", "");
        String negativeButton = prefs.getString("negative.button", "");
        PromptContent content = new PromptContent(
                description,
                dialogImgUrl,
                dialogTitle,
                positiveButton,
                negativeButton);
        int promptId = prefs.getInt("prompt.id", 0);
        String country = prefs.getString("prompt.country", "");
        String language = prefs.getString("prompt.lang", "");
        long checkedAt = prefs.getLong("prompt.last.checked", 0);
        this.promptState = new PromptState(new PromptKey(promptId, country, language), content, checkedAt);
    }

    /**
     * May return null; every caller shown checks for that before building a URL.
     */
    static String getServerUrl() {
        ConfigManager b = ConfigManager.getInstance();
        return ((UpdateServerConfig) b.getUpdateServerConfig()).baseUrl;
    }

    public final synchronized UpdateCheckResult getUpdateConfig() {
        return configCache.getInfo();
    }

    public final synchronized PromptState getPromptState() {
        return promptState;
    }

    /**
     * Pairs the current config's prompt id with the device's default locale.
     */
    final synchronized PromptKey buildCurrentKey() {
        Locale locale = Locale.getDefault();
        return new PromptKey(
                getUpdateConfig().promptId,
                LocaleUtils.getCountryCode(locale),
                LocaleUtils.getLanguageCode(locale));
    }

    /**
     * True only when the config advertises a build and the stored key differs. Example: a stored
     * key of (5, "us", "en") after the device switches to German no longer equals the current key,
     * so a refetch is due.
     */
    final synchronized boolean needsRefresh() {
        boolean hasUpdate = getUpdateConfig().versionCode > 0;
        return hasUpdate && !getPromptState().key.equals(buildCurrentKey());
    }

    /**
     * Requires a prompt fetched at least once, still matching the current key, and a config that
     * has an APK.
     */
    public final synchronized boolean shouldShowPrompt() {
        return getPromptState().checkedAt > 0
                && !needsRefresh()
                && getUpdateConfig().hasApk();
    }
}
