package unnamed;

import com.opera.android.settings.SettingsManager;

/**
 * Supplies option label resources and stored option ids for specific settings.
 */
public final class ArticleSettingsManager extends SettingsManager {
    @Override
    protected final int[] getOptionResIds(String setting) {
        if (setting.equals("accept_cookies")) {
            return new int[] {2131362702, 2131362703};
        } else if (setting.equals("obml_text_size")) {
            // Small screens get a fourth text-size option.
            if (isSmallScreen()) {
                return new int[] {2131362743, 2131362742, 2131362741, 2131362740};
            } else {
                return new int[] {2131362743, 2131362742, 2131362741};
            }
        } else if (setting.equals("feeds")) {
            return new int[] {2131362714, 2131362713};
        } else if (setting.equals("obml_protocol")) {
            return new int[] {2131362736, 2131362737};
        } else if (setting.equals("ga_usage_statistics")) {
            return new int[] {2131362774, 2131362775};
        } else if (setting.equals("personalized_ads")) {
            // Labels go by stored value: EnabledState.DISABLED (0) first, then ENABLED (1).
            return new int[] {2131362775, 2131362774};
        }
        return super.getOptionResIds(setting);
    }

    @Override
    public final int[] getOptionIds(String setting) {
        if (setting.equals("accept_cookies")) {
            // Stored ids are the constants minus one, so the first constant maps to index 0.
            return new int[] {CookiePolicy.ACCEPT - 1, CookiePolicy.BLOCK - 1};
        } else if (setting.equals("ga_usage_statistics")) {
            return new int[] {UsageStatistics.ENABLED - 1, UsageStatistics.DISABLED - 1};
        } else if (setting.equals("personalized_ads")) {
            return new int[] {EnabledState.ENABLED.ordinal(), EnabledState.DISABLED.ordinal()};
        } else if (setting.equals("app_layout")) {
            // An id of -1 makes RadioListDialog skip that option, so no button is shown for the
            // first label.
            return new int[] {-1, AppLayout.PHONE - 1, AppLayout.TABLET - 1};
        }
        return null;
    }
}
