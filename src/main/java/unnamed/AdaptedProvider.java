/*
 * Lets a SuggestionProvider act as a NativeSuggestionProvider: each query forwards the text and
 * clicked flag, drops the type, and wraps the native callback in an AdaptedCallback, while cancel
 * does nothing.
 */
package unnamed;

import com.opera.android.autocomplete.NativeSuggestionManager;
import com.opera.android.autocomplete.NativeSuggestionProvider;

final class AdaptedProvider
extends NativeSuggestionProvider
{
    final SuggestionProvider suggestionProvider;

    AdaptedProvider(SuggestionProvider provider)
    {
        this.suggestionProvider = provider;
    }

    @Override
    public final void cancel() {}

    @Override
    public final void query(String text, boolean clicked, String type, NativeSuggestionManager.QueryCallback callback)
    {
        suggestionProvider.query(text, clicked, new AdaptedCallback(this, callback));
    }
}
