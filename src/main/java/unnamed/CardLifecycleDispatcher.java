/*
 * NewsCardGroup builds one around its source's loader and returns it as its data source. Page
 * lifecycle calls then reach both the loader and each CardController, in the group's list order.
 */
package unnamed;

/**
 * Forwards lifecycle calls to the wrapped loader first, then to each card; a null delegate is
 * skipped. A refresh of the page resets the cards, and the cards are shown and hidden with it.
 */
final class CardLifecycleDispatcher implements ContentLoaderBase {
    final NewsCardGroup presenter;
    private final ContentLoaderBase delegate;

    public CardLifecycleDispatcher(NewsCardGroup presenter, ContentLoaderBase delegate) {
        this.presenter = presenter;
        this.delegate = delegate;
    }

    @Override
    public final void checkAll(ValueConsumer<Boolean> callback) {
        // With no delegate the callback is answered true at once. Either way every card is reset
        // right after the checkAll call returns, whether or not the callback has run yet.
        if (this.delegate != null) {
            this.delegate.checkAll(callback);
        } else if (callback != null) {
            callback.accept(true);
        }
        for (CardController i : presenter.cards) {
            i.onReset();
        }
    }

    /**
     * Start, attach and destroy go only to the delegate; cards get no matching call.
     */
    @Override
    public final void onStart() {
        if (this.delegate != null) {
            this.delegate.onStart();
        }
    }

    /**
     * Stopping hides the cards just as becoming invisible does.
     */
    @Override
    public final void onStop() {
        if (this.delegate != null) {
            this.delegate.onStop();
        }
        for (CardController i : presenter.cards) {
            i.onHide();
        }
    }

    @Override
    public final void onResume() {
        if (this.delegate != null) {
            this.delegate.onResume();
        }
        for (CardController i : presenter.cards) {
            i.onResume();
        }
    }

    @Override
    public final void onPause() {
        if (this.delegate != null) {
            this.delegate.onPause();
        }
        for (CardController i : presenter.cards) {
            i.onPause();
        }
    }

    @Override
    public final void onVisible() {
        if (this.delegate != null) {
            this.delegate.onVisible();
        }
        for (CardController i : presenter.cards) {
            i.onShow();
        }
    }

    @Override
    public final void onInvisible() {
        if (this.delegate != null) {
            this.delegate.onInvisible();
        }
        for (CardController i : presenter.cards) {
            i.onHide();
        }
    }

    @Override
    public final void onAttach() {
        if (this.delegate != null) {
            this.delegate.onAttach();
        }
    }

    /**
     * Unlike the other calls, detaching runs the cards first and the delegate last.
     */
    @Override
    public final void onDetach() {
        for (CardController i : presenter.cards) {
            i.onDetach();
        }
        if (this.delegate != null) {
            this.delegate.onDetach();
        }
    }

    @Override
    public final void onDestroy() {
        if (this.delegate != null) {
            this.delegate.onDestroy();
        }
    }
}
