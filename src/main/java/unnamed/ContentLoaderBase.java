package unnamed;

/**
 * Lifecycle of a start-page content source: the page hands its own start, resume, visibility and
 * destroy calls on to the sources it shows, and asks them whether their content is ready.
 * Every call does nothing unless a source needs it.
 */
public interface ContentLoaderBase {
    /**
     * Tells the callback (if any) whether the content is loaded; a source with nothing to load
     * is ready at once.
     */
    default void checkAll(ValueConsumer<Boolean> callback) {
        if (callback != null) {
            callback.accept(true);
        }
    }

    /**
     * Loads the next items; the callback hears whether any came. A loader that can't page
     * answers false.
     */
    default void loadMore(ValueConsumer<Boolean> callback) {
        if (callback != null) {
            callback.accept(false);
        }
    }

    default void onStart() {
    }

    default void onStop() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onVisible() {
    }

    default void onInvisible() {
    }

    default void onAttach() {
    }

    default void onDetach() {
    }

    default void onDestroy() {
    }
}
