/*
 * Consumer that stores the received object in the manager's subscription field; a value that is
 * not a Disposable throws ClassCastException.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.opera.android.ads.config.AdConfigManager;

public final class AdConfigSetter implements Consumer<Object> {

    private final AdConfigManager manager;

    public AdConfigSetter(AdConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public final void accept(Object obj) {
        this.manager.subscription = (Disposable) obj;
    }

}
