/*
 * Immutable value holding a predefined suggestion's title, subtitle, link and keywords;
 * PredefinedSuggestionStore builds it with the keywords already lowercased and sorted.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class PredefinedSuggestion
{
    public final String title;
    public final String subtitle;
    public final String link;
    public final List<String> keywords;

    PredefinedSuggestion(String title, String subtitle, String link, List<String> keywords)
    {
        this.title = title;
        this.subtitle = subtitle;
        this.link = link;
        this.keywords = Collections.unmodifiableList(keywords);
    }
}
