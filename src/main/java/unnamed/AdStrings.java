package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The texts and option lists of the audience network ads' feedback flow (hide or report an ad),
 * and its settings: whether the flow is on and the pages it links to. The settings come from the
 * ad network's preferences; without them the flow follows the caller's default and the links are
 * empty (the views then show no link).
 */
public final class AdStrings {
    private static final String PREFS = "audience_network_ad_settings";

    /** Option ids of the feedback flow, sent in its journey log. */
    static final int HIDE_IRRELEVANT = 1;
    static final int HIDE_REPETITIVE = 2;
    static final int REPORT_OFFENSIVE = 11;
    static final int REPORT_MISLEADING = 12;
    static final int REPORT_SEXUAL = 13;
    static final int REPORT_VIOLENT = 14;
    static final int REPORT_OTHER = 15;

    private AdStrings() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isEnabled(Context context, boolean defaultValue) {
        return prefs(context).getBoolean("feedback_flow_enabled", defaultValue);
    }

    public static String getAdChoicesUrl(Context context) {
        return prefs(context).getString("ad_choices_url", "");
    }

    public static String getManagePreferencesUrl(Context context) {
        return prefs(context).getString("manage_preferences_url", "");
    }

    public static String getWhyAmISeeingUrl(Context context) {
        return prefs(context).getString("why_am_i_seeing_url", "");
    }

    public static String getHideAdText(Context context) {
        return context.getString(R.string.ad_hide);
    }

    public static String getHideAdDescription(Context context) {
        return context.getString(R.string.ad_hide_description);
    }

    public static String getReportAdText(Context context) {
        return context.getString(R.string.ad_report);
    }

    public static String getReportAdDescription(Context context) {
        return context.getString(R.string.ad_report_description);
    }

    public static String getAdHiddenTitle(Context context) {
        return context.getString(R.string.ad_hidden_title);
    }

    public static String getAdReportedTitle(Context context) {
        return context.getString(R.string.ad_reported_title);
    }

    public static String getFeedbackText(Context context) {
        return context.getString(R.string.ad_feedback_text);
    }

    public static String getAdChoicesText(Context context) {
        return context.getString(R.string.ad_choices);
    }

    public static String getSettingsText(Context context) {
        return context.getString(R.string.ad_settings);
    }

    /** The reasons a user can give for hiding an ad. */
    public static AdInfo getHideAdOptions(Context context) {
        return new AdInfo(0, context.getString(R.string.ad_why_hide), null)
                .addChild(new AdInfo(HIDE_IRRELEVANT, context.getString(R.string.ad_option_irrelevant), null))
                .addChild(new AdInfo(HIDE_REPETITIVE, context.getString(R.string.ad_option_repetitive), null));
    }

    /** The problems a user can report about an ad. */
    public static AdInfo getReportAdOptions(Context context) {
        return new AdInfo(0, context.getString(R.string.ad_why_report), null)
                .addChild(new AdInfo(REPORT_OFFENSIVE, context.getString(R.string.ad_option_offensive), null))
                .addChild(new AdInfo(REPORT_MISLEADING, context.getString(R.string.ad_option_misleading), null))
                .addChild(new AdInfo(REPORT_SEXUAL, context.getString(R.string.ad_option_sexual), null))
                .addChild(new AdInfo(REPORT_VIOLENT, context.getString(R.string.ad_option_violent), null))
                .addChild(new AdInfo(REPORT_OTHER, context.getString(R.string.ad_option_other), null));
    }

    /** The first screen after choosing to hide an ad. */
    public static AdInfo getHideScreen(Context context) {
        return getHideAdOptions(context);
    }

    /** The first screen of the flow for any other action: reporting. */
    public static AdInfo getMainScreen(Context context) {
        return getReportAdOptions(context);
    }
}
