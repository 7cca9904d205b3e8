package unnamed;

/**
 * Forwards lifecycle calls to the wrapped loader first, then to each card; a null delegate is
 * skipped.
 */
final class CardLifecycleDispatcher implements ContentLoaderBase {
    final NewsCardGroup presenter;
    private final ContentLoaderBase delegate;

    public CardLifecycleDispatcher(NewsCardGroup presenter, ContentLoaderBase delegate) {
        this.presenter = presenter;
        this.delegate = delegate;
    }

    @Override
    public final void onStop(Callback<Boolean> error) {
        if (this.delegate != null) {
            this.delegate.onStop(error);
        }
        for (CardController i : presenter.cards) {
            // On stop, the cards get onHide.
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
    public final void onInit() {
        if (this.delegate != null) {
            this.delegate.onInit();
        }
    }

    @Override
    public final void onLoad() {
        if (this.delegate != null) {
            this.delegate.onLoad();
        }
    }

    @Override
    public final void onReset() {
        if (this.delegate != null) {
            this.delegate.onReset();
        }
        for (CardController i : presenter.cards) {
            i.onReset();
        }
    }

    @Override
    public final void onShow() {
        if (this.delegate != null) {
            this.delegate.onShow();
        }
        for (CardController i : presenter.cards) {
            i.onShow();
        }
    }

    @Override
    public void onDetach() {
        // On detach, the cards detach before the delegate, the reverse of the other calls.
        for (CardController i : presenter.cards) {
            i.onDetach();
        }
        if (this.delegate != null) {
            this.delegate.onDetach();
        }
    }
}
