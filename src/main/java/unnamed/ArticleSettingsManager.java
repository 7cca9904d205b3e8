/*
 * Overrides two settings-manager lookups for a few setting keys. getOptionResIds gives the label
 * string resources of a setting's options, and getOptionIds gives the stored value of each option
 * in the same order. Unlisted keys fall back to the base label lookup, while getOptionIds returns
 * null for them. RadioListDialog uses each id both as the stored value and as the index of the
 * label to show, so ids must stay within a setting's label array.
 */
package unnamed;

import com.opera.android.settings.SettingsManager;

public final class ArticleSettingsManager extends SettingsManager {
    @Override
    protected final int[] getOptionResIds(String setting) {
        if (setting.equals("accept_cookies")) {
            return new int[] {R.string.settings_option_cookies_accept, R.string.settings_option_cookies_block};
        } else if (setting.equals("obml_text_size")) {
            // Small screens get a fourth text size option; other screens get three.
            if (isSmallScreen()) {
                return new int[] {R.string.settings_option_text_large, R.string.settings_option_text_normal, R.string.settings_option_text_small, R.string.settings_option_text_tiny};
            } else {
                return new int[] {R.string.settings_option_text_large, R.string.settings_option_text_normal, R.string.settings_option_text_small};
            }
        } else if (setting.equals("feeds")) {
            return new int[] {R.string.settings_option_feeds_on, R.string.settings_option_feeds_off};
        } else if (setting.equals("obml_protocol")) {
            return new int[] {R.string.settings_option_obml_protocol_socket, R.string.settings_option_obml_protocol_http};
        } else if (setting.equals("ga_usage_statistics")) {
            return new int[] {R.string.settings_option_consent_on, R.string.settings_option_consent_off};
        } else if (setting.equals("personalized_ads")) {
            // Labels go by stored value: EnabledState.DISABLED (0) first, then ENABLED (1).
            return new int[] {R.string.settings_option_consent_off, R.string.settings_option_consent_on};
        }
        return super.getOptionResIds(setting);
    }

    @Override
    public final int[] getOptionIds(String setting) {
        if (setting.equals("accept_cookies")) {
            // Each constant is shifted down by one, because RadioListDialog uses the id to index
            // this setting's label array.
            return new int[] {CookiePolicy.ACCEPT - 1, CookiePolicy.BLOCK - 1};
        } else if (setting.equals("ga_usage_statistics")) {
            return new int[] {UsageStatistics.ENABLED - 1, UsageStatistics.DISABLED - 1};
        } else if (setting.equals("personalized_ads")) {
            return new int[] {EnabledState.ENABLED.ordinal(), EnabledState.DISABLED.ordinal()};
        } else if (setting.equals("app_layout")) {
            // RadioListDialog skips negative ids, so the first label of app_layout gets no button.
            return new int[] {-1, AppLayout.PHONE - 1, AppLayout.TABLET - 1};
        }
        // With null, RadioListDialog uses each label's position as its stored value.
        return null;
    }
}
