package unnamed;

import com.opera.android.autocomplete.Suggestion;

import java.util.List;

/**
 * Callback that handles results coming from the suggestions providers
 */
public interface SuggestionResultCallback
{
    /**
     * When the results arrive, they must be given to this callback.
     *
     * @param results the results
     */
    void onResults(List<Suggestion> results);
}
