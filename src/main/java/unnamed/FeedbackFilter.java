package unnamed;

import java.util.List;

/**
 * A rule of the news feedback: for one feedback reason (with its label and tracking name), which
 * items it applies to, decided by accept from the item's language, URL, source, reason and track.
 */
abstract class FeedbackFilter {
    final String feedbackReason;
    final String reasonLabel;
    final String track;
    final List<?> values;
    final String value;

    FeedbackFilter(String feedbackReason, String reasonLabel, String track, List<?> values, String value) {
        this.feedbackReason = feedbackReason;
        this.reasonLabel = reasonLabel;
        this.track = track;
        this.values = values;
        this.value = value;
    }

    abstract boolean accept(Language contentLanguage, String sourceUrl, String feedbackSource, String feedbackReason, String track);
}
