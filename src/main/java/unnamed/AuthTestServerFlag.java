/*
 * Declares the "AuthTestServer" flag, which is handed the boolean false at construction.
 */
package unnamed;

public final class AuthTestServerFlag extends AbstractTitledItem {
    AuthTestServerFlag() {
        super("AuthTestServer",
                "Use auth test servers",
                "Use auth (and sync) test servers",
                false);
    }
}
