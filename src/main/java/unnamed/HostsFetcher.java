package unnamed;

/**
 * Holds the client and settings used when fetching the news host configuration.
 */
public class HostsFetcher {
  private static final String TAG = HostsFetcher.class.getSimpleName();

  final ResponseHandler3 requestClient;
  final Language settings;

  HostsFetcher(ResponseHandler3 requestClient, Language settings) {
    this.requestClient = requestClient;
    this.settings = settings;
  }
}
