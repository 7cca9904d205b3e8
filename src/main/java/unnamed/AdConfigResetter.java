/*
 * Action that clears the manager's subscription field to null when run.
 */
package unnamed;

import io.reactivex.functions.Action;

import com.opera.android.ads.config.AdConfigManager;

public final class AdConfigResetter implements Action {

    private final AdConfigManager manager;

    public AdConfigResetter(AdConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        this.manager.subscription = null;
    }

}
