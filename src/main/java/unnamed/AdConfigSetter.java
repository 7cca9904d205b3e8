package unnamed;

import com.opera.android.ads.config.AdConfigManager;

/**
 * Keeps the subscription handle on the manager so it can be disposed of later.
 */
public final class AdConfigSetter implements ResultConsumer {

    private final AdConfigManager manager;

    public AdConfigSetter(AdConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public final void accept(Object obj) {
        this.manager.subscription = (DisposableHandle) obj;
    }

}
