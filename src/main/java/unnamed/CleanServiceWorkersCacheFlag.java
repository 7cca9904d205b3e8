/*
 * Declares a flag named "CleanServiceWorkersCacheOnModeSwitch", which is not its class name;
 * findFlag needs that string, with the boolean true.
 */
package unnamed;

public final class CleanServiceWorkersCacheFlag extends AbstractTitledItem {

    CleanServiceWorkersCacheFlag() {
        super("CleanServiceWorkersCacheOnModeSwitch",
                "Clean service workers cache on mode switch",
                "Some sites are leaking data when switching from normal to private mode and backwards",
                true);
    }
}
