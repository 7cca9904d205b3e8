package unnamed;

/** How secure a page is, as its view reports it to the tab ({@link Tab#getSecurityLevel()}). */
public final class SecurityLevel {
    /** Plain http, or https whose certificate the user had to accept. */
    public static final int INSECURE = 0;
    /** https with a certificate that passed the checks. */
    public static final int SECURE = 1;

    private SecurityLevel() {
    }
}
