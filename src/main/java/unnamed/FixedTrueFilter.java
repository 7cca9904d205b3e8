/*
 * Feedback filter with no entries whose accept returns true for every input.
 */
package unnamed;

import java.util.Collections;

final class FixedTrueFilter extends FeedbackFilter {

    FixedTrueFilter(String feedbackReason, String reasonLabel, String track) {
        super(feedbackReason, reasonLabel, track, Collections.emptyList(), "");
    }

    @Override
    final boolean accept(Language contentLanguage, String sourceUrl, String feedbackSource, String feedbackReason, String track) {
        return true;
    }
}
