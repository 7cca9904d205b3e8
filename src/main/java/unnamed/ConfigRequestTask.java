package unnamed;

/**
 * Sends the configuration request once the ad client's configuration is known; the consumer gets
 * the response body, or null when there is none.
 */
final class ConfigRequestTask implements Runnable {
    private final ConfigRequest fetcher;
    private final String url;
    private final ValueConsumer consumer;

    ConfigRequestTask(ConfigRequest fetcher, String url, ValueConsumer consumer) {
        this.fetcher = fetcher;
        this.url = url;
        this.consumer = consumer;
    }

    @Override
    public final void run() {
        fetcher.configClient.subscribeConfig(new ConfigRequestCallback(fetcher, url, consumer));
    }
}
