package om;

import com.opera.android.NativeMini;
import com.opera.android.autocomplete.NativeSuggestionManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native methods of NativeMini (native library "om"): there is no library to
 * load, and the suggestion managers come from SuggestionStore (one shared, others made empty).
 */
@Implements(NativeMini.class)
public class ShadowNativeMini {
    private static NativeSuggestionManager shared;

    @Implementation
    protected static synchronized NativeSuggestionManager nativeGetSuggestionManager() {
        if (shared == null) {
            shared = SuggestionStore.createManager();
        }
        return shared;
    }

    @Implementation
    protected static boolean nativeInitLibrary(String nativeLibrary) {
        return true;
    }

    @Implementation
    protected static NativeSuggestionManager nativeCreateEmptySuggestionManager() {
        return SuggestionStore.createManager();
    }
}
