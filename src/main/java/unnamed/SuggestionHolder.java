/*
 * Wraps one Suggestion in a public final field set by the constructor.
 */
package unnamed;

import com.opera.android.autocomplete.Suggestion;

/**
 * Holds a suggestion
 */
public class SuggestionHolder
{
    public final Suggestion suggestion;

    public SuggestionHolder(Suggestion suggestion)
    {
        this.suggestion = suggestion;
    }
}
