package om;

import com.opera.android.autocomplete.NativeSuggestionManager;
import com.opera.android.autocomplete.NativeSuggestionProvider;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native methods of NativeSuggestionManager (native library "om"): forwards them
 * to SuggestionStore.
 */
@Implements(NativeSuggestionManager.class)
public class ShadowNativeSuggestionManager {
    @Implementation
    protected static void nativeDestroy(long nativePointer) {
        SuggestionStore.destroyManager(nativePointer);
    }

    @Implementation
    protected static void nativeAddProvider(long nativePointer, NativeSuggestionProvider provider, String category) {
        SuggestionStore.addProvider(nativePointer, provider, category);
    }

    @Implementation
    protected static void nativeQuery(long nativePointer, String url, boolean isTyping,
            NativeSuggestionManager.QueryCallback callback) {
        SuggestionStore.query(nativePointer, url, isTyping, callback);
    }

    @Implementation
    protected static void nativeCancel(long nativePointer) {
        SuggestionStore.cancel(nativePointer);
    }

    @Implementation
    protected static void nativeSetAllowPartialResult(long nativePointer, boolean allow) {
        SuggestionStore.setAllowPartialResult(nativePointer, allow);
    }
}
