package unnamed;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;

/**
 * Hooks the ad service's lifecycle-aware parts (config manager, cache cleaner, preload
 * requisitor) into the lifecycle of the activity that shows ads. A part set again replaces the
 * one set before.
 */
public final class AdLifecycleHook {
    private final Lifecycle lifecycle;
    private LifecycleObserver configManager;
    private LifecycleObserver preloadRequisitor;

    public AdLifecycleHook(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public final void setConfigManager(LifecycleObserver configManager) {
        replace(this.configManager, configManager);
        this.configManager = configManager;
    }

    public final void addCacheCleaner(LifecycleObserver cacheCleaner) {
        lifecycle.addObserver(cacheCleaner);
    }

    public final void setPreloadRequisitor(LifecycleObserver preloadRequisitor) {
        replace(this.preloadRequisitor, preloadRequisitor);
        this.preloadRequisitor = preloadRequisitor;
    }

    private void replace(LifecycleObserver old, LifecycleObserver next) {
        if (old == next) {
            return;
        }
        if (old != null) {
            lifecycle.removeObserver(old);
        }
        if (next != null) {
            lifecycle.addObserver(next);
        }
    }
}
