package unnamed;

public final class CompressionPolicy {

    public static boolean isCompressionEnabled() {
        // Both the debug flag and a loaded block list are needed.
        return WebPage.debugEnabled && SettingsHolder.hasList();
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
