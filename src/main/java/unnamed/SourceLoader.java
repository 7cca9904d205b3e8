package unnamed;

/**
 * Loads more items of a start page source: each request asks the source's loader for its next
 * items.
 */
final class SourceLoader implements MoreItemsLoader {
    private final StartPageSource source;

    SourceLoader(StartPageSource source) {
        this.source = source;
    }

    @Override
    public final Runnable load(final ValueConsumer<Boolean> onLoaded) {
        return new Runnable() {
            @Override
            public void run() {
                ContentLoaderBase loader = source.getDataSource();
                if (loader != null) {
                    loader.loadMore(onLoaded);
                } else if (onLoaded != null) {
                    onLoaded.accept(false);
                }
            }
        };
    }
}
