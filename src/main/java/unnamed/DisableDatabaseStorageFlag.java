/*
 * Declares a flag named "DisableDatabaseStoragePreLollipop", which differs from its class name,
 * and constructs it with the boolean true.
 */
package unnamed;

public final class DisableDatabaseStorageFlag extends AbstractTitledItem {

    DisableDatabaseStorageFlag() {
        super("DisableDatabaseStoragePreLollipop",
                "Disable database storage API on pre Lollipop devices",
                "Security issue, disabling may cause some websites malfunction",
                true);
    }
}
