package unnamed;

/**
 * The provider config of an article slot: asks the ad server for the slot's providers with the
 * page it is shown on and the article's id.
 */
final class ArticleAdFactory implements ConfigSource {
    private final ConfigSource source;

    ArticleAdFactory(AdLoaderCache loaderCache, AdSlot2 slot, String threadId, String origin) {
        this.source = loaderCache.configSource(slot, origin, threadId);
    }

    @Override
    public final void loadConfig(ValueConsumer<ProviderConfig> result) {
        source.loadConfig(result);
    }
}
