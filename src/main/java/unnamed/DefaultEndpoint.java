package unnamed;

/**
 * The edition that serves every country; EndpointRegistry keeps it last as the fallback.
 */
final class DefaultEndpoint extends Endpoint {
    DefaultEndpoint(String newsHttpsUrl, String newsHttpUrl, String accountUrl) {
        super(newsHttpsUrl, newsHttpUrl, accountUrl);
    }
}
