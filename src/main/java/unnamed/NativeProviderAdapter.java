package unnamed;

import com.opera.android.autocomplete.NativeSuggestionProvider;

/**
 * Utility class that adapts the {@link SuggestionProvider} to the one used in the native part.
 */
public final class NativeProviderAdapter
{
    public static NativeSuggestionProvider adapt(SuggestionProvider suggestionProvider)
    {
        // Wraps the provider for native registration.
        return new AdaptedProvider(suggestionProvider);
    }
}
