/*
 * Tracks whether the gSearch ad setting is on and lets BooleanObservers subscribe to changes. The
 * constructor registers a ConfigEnabledObserver with the config controller. That observer
 * recomputes the flag on each config change and notifies the listeners only when the value flips.
 * isObserved reports the current value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class AdEnabledTracker implements ObservableHost {


    final List<BooleanObserver> listeners = new ArrayList<>();


    boolean enabled;


    private final AdConfigController configStore;

    AdEnabledTracker(AdConfigController configStore, AdConfig2 config) {
        this.configStore = configStore;
        this.configStore.addListener(new ConfigEnabledObserver(this));
        this.enabled = isEnabled(config);
    }


    /**
     * A config with no gSearch settings counts as disabled.
     */
    static boolean isEnabled(AdConfig2 config) {


        boolean enabled = false;


        AdSettings gSearch = config.gSearch;


        if (gSearch != null) {
            enabled = gSearch.enabled;
        }


        return enabled;
    }

    @Override
    public final void addObserver(BooleanObserver observer) {
        listeners.add(observer);
    }

    @Override
    public final boolean isObserved() {


        boolean enabled = this.enabled;


        return enabled;
    }

    @Override
    public final void removeObserver(BooleanObserver observer) {
        listeners.remove(observer);
    }
}
