/*
 * Push provider backed by the news API, using its own cookie-backed network stack. create builds
 * the session and client from stored hosts and the user id. Both load methods post work to the UI
 * thread, issue a request, and hand the callback either a result or null on failure. Notifications
 * come from Article2 items turned into notification Bundles. The personality result comes from the
 * response's data object mapped into a Bundle.
 */
package unnamed;

import android.os.Bundle;

import java.net.CookieManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class NewsPushProviderImpl extends NewsPushProvider2 {
    private static final String TAG = NewsPushProviderImpl.class.getSimpleName();
    final ApiFactory client2;
    DeviceIdRequest session;

    private NewsPushProviderImpl(DeviceIdRequest session, ApiFactory client) {
        this.client2 = client;
        this.session = session;
    }

    /**
     * Returns null when hosts or the user id is not stored. PushServiceLocator does not keep a
     * null result, so it calls this again on its next request.
     */
    static NewsPushProviderImpl create() {
        NewsPushProviderImpl newsPushProviderImpl = null;
        HostsConfig hosts = new NewsFeedPrefs(AppContext.getContext()).getHosts();
        String userId = NewsFeedPrefs.getUserId();
        if (!(hosts == null || userId == null)) {
            // Cookies for these push requests go into their own persistent store named
            // PushManagerCookies.
            PersistentCookieStore cookieStore = new PersistentCookieStore("PushManagerCookies", AppContext.getContext(), 0L);
            CookieManager manager = new CookieManager(cookieStore, null);
            RequestManager networkManager = new RequestManager(manager, new TrackedRequestFactory());
            ApiFactory client = new ApiFactory(networkManager);
            DeviceIdRequest session = new DeviceIdRequest(hosts, NewsFeedPrefs.getCategoriesFeatures(), userId);
            newsPushProviderImpl = new NewsPushProviderImpl(session, client);
        }
        return newsPushProviderImpl;
    }

    /**
     * Returns null when the data object is missing or its values cannot be read; callers treat
     * null as no payload.
     */
    private static Map<String, String> parseData(JSONObject response) {
        Map<String, String> payload;
        try {
            payload = toStringMap(response.getJSONObject("data"));
        } catch (JSONException e) {
            payload = null;
        }
        return payload;
    }

    /**
     * Copies every key of the object as a string. Any read failure discards the whole map rather
     * than returning a partial one.
     */
    private static Map<String, String> toStringMap(JSONObject json) {
        Map<String, String> result;
        try {
            result = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                result.put(key, json.getString(key));
            }
        } catch (JSONException e) {
            result = null;
        }
        return result;
    }

    @Override
    public final void loadNotifications(ValueConsumer<List<PushNotification>> callback) {
        // The work runs on the UI thread, and the callback fires later from the load callback, not
        // during this call.
        UiThreads.post(new Runnable() {
            @Override
            public final void run() {
                new PathRequest(new RequestSender(client2), session, ApiFactory.DEFAULT_PARAMS, "v1/news/client_local_push").load(new LoadCallback() {
                    @Override
                    public final void onFailed(LoadRequest loadRequest) {
                        // Failure is reported as null. This differs from an empty list, which
                        // means no usable articles.
                        callback.accept(null);
                    }

                    @Override
                    public final void onLoaded(LoadRequest loadRequest, List<ContentItem> list) {
                        // Items that are not Article2 are skipped.
                        List<PushNotification> result = new ArrayList<>(list.size());
                        for (ContentItem item : list) {
                            if (item instanceof Article2) {
                                Article2 article = (Article2) item;
                                String articleId = article.trackingInfo.articleId;
                                String category = article.categoryId;
                                Bundle data = new Bundle();
                                data.putInt("notification_type", NotificationType.NEWS_ARTICLE.value);
                                // The notification id is the hash code of the article id, so the
                                // same article always maps to the same id.
                                data.putInt("id", articleId.hashCode());
                                data.putString("title", article.title);
                                data.putString("text", article.summary);
                                data.putString("tracking_id", articleId);
                                data.putBoolean("enable_sound", true);
                                data.putBoolean("enable_vibration", true);
                                data.putInt("show_state", ShowState.ANY.value);
                                data.putBoolean("force_heads_up", true);
                                data.putInt("news_backend", NewsSource2.NewsFeed.code);
                                data.putString("news_article_id", articleId);
                                data.putString("news_icon_url", article.originalImageUrl.toString());
                                data.putInt("origin", NotificationOrigin.NEWSFEED.value);
                                data.putInt("notification_action_type", NotificationActionType.SHOW_NEWSFEED_ARTICLE.value);
                                data.putString("show_news_request_id", article.trackingInfo.requestId);
                                data.putString("show_article_news_id", article.newsId);
                                data.putString("show_article_article_id", articleId);
                                data.putString("show_article_final_url", article.pageUrl.toString());
                                data.putString("show_article_reader_mode_url", article.instaUrl.toString());
                                data.putString("show_article_open_type", article.openType.value);
                                data.putString("show_news_backend", "newsfeed");
                                data.putString("newsfeed_type", "normal");
                                data.putString("newsfeed_category", category);
                                // A notification the factory rejects with IllegalArgumentException
                                // is left out; the rest are still delivered.
                                try {
                                    result.add(factory.create(AppContext.getContext(), data, true));
                                } catch (IllegalArgumentException e) {
                                    // an invalid notification is skipped
                                }
                            }
                        }
                        // The list may be empty when no item was an article or every article was
                        // rejected.
                        callback.accept(result);
                    }
                });
            }
        });
    }

    @Override
    public final void loadPersonality(ValueConsumer<PushResult2> callback) {
        UiThreads.post(new Runnable() {
            @Override
            public final void run() {
                NewsRequester requester = new NewsRequester(new RequestSender(client2), session);
                // Personality uses the compressed request type instead of the plain JSON one.
                requester.useJsonRequest = false;
                requester.requestPath("v1/news/nativepush/personality", new JsonCallback() {
                    @Override
                    public final void onSuccess(HttpResponse response, JSONObject json) {
                        Bundle bundle = null;
                        Map<String, String> payload = parseData(json);
                        // Without a readable data payload the result still reports success but
                        // carries a null bundle. The origin is only stamped onto a bundle that was
                        // built.
                        if (payload != null) {
                            bundle = PushDataMapper.fromPushData(payload);
                            bundle.putInt("origin", NotificationOrigin.NEWSFEED.value);
                        }
                        callback.accept(new PushResult2(bundle));
                    }

                    @Override
                    public final void onResult(boolean success, String responseText) {
                        // Any non-success path delivers null, which PushRegisterCallback counts as
                        // status ONE.
                        callback.accept(null);
                    }
                });
            }
        });
    }
}
