/*
 * Consumer that saves the received Disposable as the manager's subscription; any other type throws
 * ClassCastException on the cast.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.opera.android.ads.config.AdConfigManager;

public final class AdConfigUpdater implements Consumer<Object> {

    private final AdConfigManager manager;

    public AdConfigUpdater(AdConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public final void accept(Object obj) {
        this.manager.subscription = (Disposable) obj;
    }

}
