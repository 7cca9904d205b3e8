/*
 * Declares the "FlagsUI" flag, constructed with false; the name string spells UI in capitals.
 */
package unnamed;

public final class FlagsUiFlag extends AbstractTitledItem {

    FlagsUiFlag() {
        super("FlagsUI",
                "Make flags UI accessible",
                "Makes feature flags UI accessible from Settings.",
                false);
    }
}
