package unnamed;

import java.util.List;
import java.util.Map;

/**
 * The news server's feed configuration: when a watched article counts as read (duration and
 * percent thresholds, null when unset), the "not interested" and "report" reasons by entry, and
 * the feature switches.
 */
public class FilterSettings {
    public final Integer durationThreshold;
    public final Integer percentThreshold;
    public final Map<String, List<Tag>> reasons;
    public final Map<String, List<Tag>> reasonLabels;
    public final boolean localPush;
    public final boolean nativePush;
    public final boolean comments;
    public final boolean videoTheater;
    public final boolean newsBar;
    public final boolean clip;

    public FilterSettings(Integer durationThreshold, Integer percentThreshold, Map<String, List<Tag>> reasons,
                          Map<String, List<Tag>> reasonLabels, boolean localPush, boolean nativePush, boolean comments,
                          boolean videoTheater, boolean newsBar, boolean clip) {
        this.durationThreshold = durationThreshold;
        this.percentThreshold = percentThreshold;
        this.reasons = reasons;
        this.reasonLabels = reasonLabels;
        this.localPush = localPush;
        this.nativePush = nativePush;
        this.comments = comments;
        this.videoTheater = videoTheater;
        this.newsBar = newsBar;
        this.clip = clip;
    }
}
