/*
 * Declares the "CookiesSync" flag, constructed with the boolean true.
 */
package unnamed;

public final class CookiesSyncFlag extends AbstractTitledItem {

    CookiesSyncFlag() {
        super("CookiesSync",
                "Enable cookies sync",
                "Synchronize cookies between compression modes.",
                true);
    }
}
