/*
 * Action that drops the manager's subscription reference by setting it to null when run.
 */
package unnamed;

import io.reactivex.functions.Action;

import com.opera.android.ads.config.AdConfigManager;

public final class AdConfigClearer implements Action {

    private final AdConfigManager manager;

    public AdConfigClearer(AdConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        this.manager.subscription = null;
    }

}
