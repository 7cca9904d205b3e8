/*
 * Lazily creates and caches the notification cache and the push provider. The methods are
 * synchronized, so concurrent callers share one instance. A null provider is not kept, so each
 * later call tries create again.
 */
package unnamed;

import android.content.Context;

public final class PushServiceLocator {
    private NewsFeedCache cache;
    private NewsPushProvider2 provider;

    public final synchronized NewsFeedCache getCache() {
        if (this.cache == null) {
            Context context = AppContext.getContext();
            this.cache = new NewsFeedCache(context, new PushNotificationFactory(context));
        }
        return this.cache;
    }

    public final synchronized NewsPushProvider2 getProvider() {
        if (this.provider == null) {
            this.provider = NewsPushProviderImpl.create();
        }
        return this.provider;
    }
}
