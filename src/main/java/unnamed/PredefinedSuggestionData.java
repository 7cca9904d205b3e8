package unnamed;

import java.util.List;

/**
 * Parsed predefined suggestion data.
 */
public final class PredefinedSuggestionData
{
    // The version of the data; its lowest bit enables lookups
    public final int version;
    // The entries containing the data
    public final List<PredefinedSuggestion> entries;

    PredefinedSuggestionData(int version, List<PredefinedSuggestion> entries)
    {
        this.version = version;
        this.entries = entries;
    }
}
