/*
 * Declares the "ForceMediaLinks" flag, constructed with the boolean false.
 */
package unnamed;

public final class ForceMediaLinksFlag extends AbstractTitledItem {

    ForceMediaLinksFlag() {
        super("ForceMediaLinks",
                "Enable media links availability",
                "Forces media links availability in test builds",
                false);
    }
}
