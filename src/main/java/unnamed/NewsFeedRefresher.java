/*
 * Shared runnable that starts a city update request on the news feed's NewsCityLoader, wiring a
 * completion runnable and a retry timer around it.
 */
package unnamed;

final class NewsFeedRefresher implements Runnable {
  static final Runnable INSTANCE = new NewsFeedRefresher();

  private NewsFeedRefresher() {
  }

  @Override
  public final void run() {
    NewsFeedController components = AppContext.getAdsRouter().getNewsFeed();
    NewsCityLoader newsCityLoader = components.newsCityLoader;
    // Does nothing without user info or while a request is active, so posting it repeatedly starts
    // at most one request at a time.
    if (newsCityLoader.userInfo == null || newsCityLoader.activeRequest != null) {
      return;
    }
    NewsFeedPrefs newsFeedPrefs = newsCityLoader.settings;

    newsCityLoader.activeRequest = new CityUpdateRequest(
      new RequestSender(newsCityLoader.services),
      newsCityLoader.userInfo,
      newsFeedPrefs);

    CityUpdateDoneRunnable requestCallback =
      new CityUpdateDoneRunnable(newsCityLoader, newsCityLoader.activeRequest);

    ConnectivityMonitor httpClient = newsCityLoader.httpClient;
    CityUpdateRequest activeRequest = newsCityLoader.activeRequest;
    CityUpdateRetryListener retryListener =
      new CityUpdateRetryListener(newsCityLoader, activeRequest, requestCallback);
    // The retry timer and the completion runnable both refer to the same active request.
    newsCityLoader.listener = new RetryTimer(httpClient, retryListener);
    newsCityLoader.requestCityUpdate(newsCityLoader.activeRequest,
      requestCallback,
      newsCityLoader.listener);
  }
}
