package om;

import com.opera.android.autocomplete.NativeSuggestionProvider;
import com.opera.android.autocomplete.Suggestion;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native methods of NativeSuggestionProvider (native library "om"): a provider's
 * answer goes to SuggestionStore.
 */
@Implements(NativeSuggestionProvider.class)
public class ShadowNativeSuggestionProvider {
    @Implementation
    protected static void nativeRunCallback(long nativePointer, Suggestion[] suggestions) {
        SuggestionStore.runCallback(nativePointer, suggestions);
    }

    @Implementation
    protected static void nativeDestroyCallback(long nativePointer) {
        SuggestionStore.destroyCallback(nativePointer);
    }
}
