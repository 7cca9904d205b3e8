package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What a choose-your-own-ad screen shows: the offered ads, the countdown and pulse settings, the
 * texts and colours, and the reward data and shared settings handed to the chosen ad.
 */
public final class ChooseAdData {
    public final List<ChoiceAd> ads = new ArrayList<>();
    public final Settings settings;
    public final Texts texts;
    public final String countdownColor;
    public final String titleColor;
    public final String backgroundColor;
    public Map<String, String> rewardData;
    public Map<String, String> sharedSettings;

    public ChooseAdData(Settings settings, Texts texts, String countdownColor, String titleColor,
            String backgroundColor) {
        this.settings = settings;
        this.texts = texts;
        this.countdownColor = countdownColor;
        this.titleColor = titleColor;
        this.backgroundColor = backgroundColor;
    }

    public static final class Settings {
        public final int countdownMs;
        public final int pulseDurationMs;
        public final int defaultAdIndex;
        public final boolean showRatingInfo;

        public Settings(int countdownMs, int pulseDurationMs, int defaultAdIndex, boolean showRatingInfo) {
            this.countdownMs = countdownMs;
            this.pulseDurationMs = pulseDurationMs;
            this.defaultAdIndex = defaultAdIndex;
            this.showRatingInfo = showRatingInfo;
        }
    }

    public static final class Texts {
        public final String title;
        /** The countdown line with a %s where the seconds go. */
        private final String countdownFormat;

        public Texts(String title, String countdownFormat) {
            this.title = title;
            this.countdownFormat = countdownFormat;
        }

        public String formatCountdown(String seconds) {
            return countdownFormat.replace("%s", seconds);
        }
    }
}
