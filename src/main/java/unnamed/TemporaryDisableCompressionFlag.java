/*
 * Declares "TemporaryDisableCompressionDialog", a name string longer than its class name,
 * constructed with the boolean true; lookups must use that string.
 */
package unnamed;

public final class TemporaryDisableCompressionFlag extends AbstractTitledItem {

    TemporaryDisableCompressionFlag() {
        super("TemporaryDisableCompressionDialog",
                "Temporary disable compression dialog",
                "Enable temporary disable compression dialog to be shown when we can't communicate properly with compression servers.",
                true);
    }
}
