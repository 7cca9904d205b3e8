package om;

import com.opera.android.NativeMini;
import com.opera.android.autocomplete.NativeSuggestionManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native methods of NativeMini (native library "om"): there is no library to
 * load, and the suggestion managers come from SuggestionStore (a new one for each caller).
 */
@Implements(NativeMini.class)
public class ShadowNativeMini {
    @Implementation
    protected static synchronized NativeSuggestionManager nativeGetSuggestionManager() {
        // A manager for each caller (the omnibar keeps its own; each history search makes one and
        // adds its providers to it), so providers of a closed screen answer no later query.
        return SuggestionStore.createManager();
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
