/*
 * Declares "DecodeIDN"; the capital IDN matters because findFlag compares names case-sensitively.
 */
package unnamed;

public final class DecodeIdnFlag extends AbstractTitledItem {

    DecodeIdnFlag() {
        super("DecodeIDN",
                "Decode IDN hostnames for display",
                "Display unambiguous IDN domains in Unicode (API 24+)",
                true);
    }
}
