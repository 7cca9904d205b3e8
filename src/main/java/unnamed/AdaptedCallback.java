/*
 * Bridges a list-based SuggestionResultCallback to the native QueryCallback: onResults copies the
 * list into an array of the same size and hands it to the wrapped callback, which AdaptedProvider
 * supplies for each query.
 */
package unnamed;

import com.opera.android.autocomplete.NativeSuggestionManager;
import com.opera.android.autocomplete.Suggestion;

import java.util.List;

final class AdaptedCallback
implements SuggestionResultCallback
{
    final AdaptedProvider outer;
    final NativeSuggestionManager.QueryCallback callback;

    AdaptedCallback(AdaptedProvider outer, NativeSuggestionManager.QueryCallback callback)
    {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void onResults(List<Suggestion> res)
    {
        Suggestion[] results = res.toArray(new Suggestion[res.size()]);
        callback.run(results);
    }
}
