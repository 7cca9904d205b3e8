/*
 * Declares the "PageAdSupport" flag with the boolean true.
 */
package unnamed;

public final class PageAdSupportFlag extends AbstractTitledItem {

    PageAdSupportFlag() {
        super("PageAdSupport",
                "Page ad support",
                "Enables support for ad in page.",
                true);
    }
}
