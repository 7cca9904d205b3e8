package unnamed;

public final class CompressionPolicy {

    public static boolean isCompressionEnabled() {
        // Both the debug flag and the setting must be on.
        return WebPage.debugEnabled && SettingsHolder.isEnabled();
    }

    public static boolean isCompressionMode(CompressionMode2 mode) {
        switch (mode) {
            case AUTO:
            case TURBO:
            case OBML:
                return true;
            case NO_COMPRESSION:
                // Even with no compression selected, this counts as compression mode when the
                // policy is on.
                return CompressionPolicy.isCompressionEnabled();
            default:
                return false;
        }
    }

}
