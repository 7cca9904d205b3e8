package unnamed;

import com.opera.android.autocomplete.NativeSuggestionManager;
import com.opera.android.autocomplete.NativeSuggestionProvider;
import com.opera.android.autocomplete.Suggestion;

/**
 * Passes query results to the native callback behind a pointer,
 * and releases that callback when this object is finalized.
 */
public final class NativeQueryCallback
implements NativeSuggestionManager.QueryCallback
{
    /**
     * Native callback pointer, released once in finalize; it must not be run after that.
     */
    private final long nativePointer;

    public NativeQueryCallback(long nativePointer)
    {
        this.nativePointer = nativePointer;
    }

    /**
     * Runs when the garbage collector finalizes this object, at no fixed time.
     */
    @Override
    protected final void finalize() {
        NativeSuggestionProvider.destroyCallback(this.nativePointer);
    }

    @Override
    public final void run(Suggestion[] results)
    {
        NativeSuggestionProvider.runCallback(this.nativePointer, results);
    }
}
