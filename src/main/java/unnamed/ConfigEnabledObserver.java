/*
 * Config listener that recomputes the tracker's gSearch flag and notifies the tracker's observers
 * only when the value flips, so repeated configs with the same setting trigger nothing.
 */
package unnamed;

final class ConfigEnabledObserver implements AdConfigListener {
    private final AdEnabledTracker tracker;

    ConfigEnabledObserver(AdEnabledTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onConfigChanged(AdConfig2 config) {


        AdEnabledTracker tracker = this.tracker;


        boolean enabled = AdEnabledTracker.isEnabled(config);


        if (enabled != tracker.enabled) {


            tracker.enabled = enabled;


            boolean isEnabled = tracker.enabled;


            for (BooleanObserver listener : tracker.listeners) {


                listener.onChanged(isEnabled);
            }
        }
    }
}
