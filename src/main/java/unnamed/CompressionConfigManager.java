package unnamed;

/**
 * Holds the compression configuration that pages are loaded with (source.getConfig()): the mode
 * when no per-site rule matches, the rules and the excepted hosts. Until a configuration is set,
 * AUTO is the fallback and there are no rules.
 */
public final class CompressionConfigManager {
    public static final class Source {
        private volatile CompressionConfig config =
                new CompressionConfig(new CompressionConfig.Rule("*", CompressionMode2.AUTO), null, null);

        public final CompressionConfig getConfig() {
            return config;
        }
    }

    public final Source source = new Source();
}
