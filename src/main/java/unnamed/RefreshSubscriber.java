package unnamed;

/**
 * Stores the async refresh's Disposable so refresh2 sees a lookup in flight.
 */
final class RefreshSubscriber implements Consumer {
    private final AdPreloader preloader;

    RefreshSubscriber(AdPreloader preloader) {
        this.preloader = preloader;
    }

    @Override
    public final void accept(Object t) {
        preloader.refreshSubscription = (Disposable) t;
    }
}
