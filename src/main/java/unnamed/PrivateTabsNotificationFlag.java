/*
 * Declares the "PrivateTabsNotification" flag, constructed with the boolean true.
 */
package unnamed;

public final class PrivateTabsNotificationFlag extends AbstractTitledItem {

    PrivateTabsNotificationFlag() {
        super("PrivateTabsNotification",
                "Enable private tabs notification",
                "Shows reminder about opened private tabs.",
                true);
    }
}
