/*
 * A subscription to SuggestionsCache. It watches the categories loader and turns a reported state
 * into a RawSuggestions through CategoryLoadTask. Only the first delivery reaches the callback;
 * later results, or any result after dispose, are dropped.
 */
package unnamed;

final class CategoryObserver implements ValueObserver, Disposable {
    final SuggestionsCache loader;
    private boolean finished;
    private final ValueListener2<RawSuggestions> callback;

    public CategoryObserver(SuggestionsCache loader, ValueListener2 callback) {
        this.loader = loader;
        this.callback = callback;
        this.loader.stateLoader.observe(this);
    }

    @Override
    public final void onReset() {
        loader.deactivate();
    }

    @Override
    public final void dispose() {
        this.finished = true;
    }

    final void deliver(RawSuggestions value) {
        // finished is set before the callback runs, so a re-entrant deliver does nothing.
        if (!finished) {
            finished = true;
            callback.onValue(value);
        }
    }

    @Override
    public final void onValueChanged(Object value) {
        CategorizedSuggestions state = (CategorizedSuggestions) value;

        // A null state is passed on as null at once, with no task started.
        if (state == null) {
            deliver(null);
        } else {
            AsyncTaskHelper.executeSafely(
                    new CategoryLoadTask(this, state), new Void[0]);
        }
    }
}
