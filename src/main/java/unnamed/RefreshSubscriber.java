/*
 * Stores the async mapping's subscription so refresh2 skips work until RefreshResultHandler clears
 * it.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class RefreshSubscriber implements Consumer<Disposable> {
    private final AdPreloader preloader;

    RefreshSubscriber(AdPreloader preloader) {
        this.preloader = preloader;
    }

    @Override
    public final void accept(Disposable t) {
        preloader.refreshSubscription = t;
    }
}
