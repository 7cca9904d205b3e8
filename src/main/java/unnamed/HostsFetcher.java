/*
 * Holds the request executor and language settings; the hosts response callback reads the settings
 * through its fetcher field.
 */
package unnamed;

public class HostsFetcher {
  private static final String TAG = HostsFetcher.class.getSimpleName();

  final ApiRequestExecutor requestClient;
  final Language settings;

  HostsFetcher(ApiRequestExecutor requestClient, Language settings) {
    this.requestClient = requestClient;
    this.settings = settings;
  }
}
