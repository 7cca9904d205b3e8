/*
 * Holds the state that its load callback reads: the current session, a version counter, the
 * preloaded article and an optional listener. The constructor subscribes an observer to the
 * registry, and each new session value increments sessionVersion and stores the session. Loads
 * begun under an older version are then ignored.
 */
package unnamed;

public final class ArticlePreloader {
    private final ValueObserver<DeviceIdRequest> sessionObserver;
    public final ApiFactory client;
    public Article2 currentArticle;
    public FeedSource config;
    int sessionVersion;
    public DeviceIdRequest session;
    public Updatable listener;

    public ArticlePreloader(DeviceIdLoader registry, ApiFactory client, FeedSource urlBuilder) {
        this.config = urlBuilder;
        this.client = client;
        this.sessionObserver = new ValueObserver<DeviceIdRequest>() {

            @Override
            public final void onValueChanged(DeviceIdRequest value) {
                int i = sessionVersion + 1;
                sessionVersion = i;
                session = value;
            }

            @Override
            public final void onReset() {
                // On reset the observer registers itself with the registry again.
                registry.addListener(this);
            }
        };
        registry.addListener(this.sessionObserver);
    }
}
