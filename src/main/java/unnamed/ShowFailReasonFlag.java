/*
 * Declares a flag named "ShowFailReasonForMissedAds", longer than the class name, constructed with
 * false.
 */
package unnamed;

public final class ShowFailReasonFlag extends AbstractTitledItem {

    ShowFailReasonFlag() {
        super("ShowFailReasonForMissedAds",
                "Show fail reason for missed ads",
                "Display detailed fail reason for missed ads on ad placeholders.",
                false);
    }
}
