package unnamed;

/**
 * Which WebView page modes may go through the compression proxy (bit 1: direct, bit 2: turbo),
 * and the client identity that the proxy reports when it starts.
 */
public final class TurboSettings {
    public static final int DIRECT = 1;
    public static final int TURBO = 2;

    private final int enabledModes;

    public TurboSettings() {
        this(DIRECT | TURBO);
    }

    public TurboSettings(int enabledModes) {
        this.enabledModes = enabledModes;
    }

    public final boolean isEnabledFor(int mode) {
        return (enabledModes & mode) != 0;
    }

    /** The product part of the user agent, e.g. "ExampleBrowser". */
    public final String getClientName() {
        return userAgentPart(0);
    }

    /** Major.minor.patch of the user agent's version. */
    public final String getClientVersion() {
        String version = userAgentPart(1);
        int last = version.lastIndexOf('.');
        return last < 0 ? version : version.substring(0, last);
    }

    /** The build number: the last part of the user agent's version. */
    public final String getClientBuild() {
        String version = userAgentPart(1);
        return version.substring(version.lastIndexOf('.') + 1);
    }

    public final String getClientChannel() {
        return AppConstants.getChannel();
    }

    private static String userAgentPart(int index) {
        String product = AppConstants.USER_AGENT.split(" ", 2)[0];
        String[] parts = product.split("/");
        return index < parts.length ? parts[index] : "";
    }
}
