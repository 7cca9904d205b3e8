package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * The news source editions offered for choice, with their labels, and the one chosen by default.
 */
public final class RssSourceSuggestions {
    public final Map<RssSourceKey, RssSourceLabels> labels;
    public final RssSourceKey defaultKey;

    public RssSourceSuggestions(Map<RssSourceKey, RssSourceLabels> labels, RssSourceKey defaultKey) {
        this.labels = Collections.unmodifiableMap(labels);
        this.defaultKey = defaultKey;
    }
}
