/*
 * A notification action that opens a newsfeed article. It adds hot topic, category, recommend type
 * and news type to the article data its parent handles. It can be built from a Bundle, which is
 * validated, or from a stream whose layout must match write; getExtras returns the same keys the
 * Bundle constructor reads. execute registers a placeholder Article2 with the news feed controller
 * and its cache, may start a fetch of the full entry, then defers to the parent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

public final class NewsfeedRequest extends ShowArticleAction {
    private final String hotTopic;
    private final String category;
    private final String recommendType;
    private final String type;

    /**
     * Rejects any backend other than NewsFeed, an empty request id, or a missing or empty
     * newsfeed_type; the three other strings default to empty.
     */
    public NewsfeedRequest(Context context, Bundle bundle) throws IllegalArgumentException {
        super(context, bundle);
        if (backend != NewsSource2.NewsFeed) {
            throw new IllegalArgumentException("Only newsfeed backend allowed");
        } else if (TextUtils.isEmpty(this.requestId)) {
            throw new IllegalArgumentException("Request id empty or missing");
        } else {
            this.hotTopic = bundle.getString("newsfeed_hot_topic", "");
            this.category = bundle.getString("newsfeed_category", "");
            this.recommendType = bundle.getString("newsfeed_recommend_type", "");
            String string = bundle.getString("newsfeed_type");
            if (TextUtils.isEmpty(string)) {
                throw new IllegalArgumentException("Newsfeed type empty or missing");
            }
            this.type = string;
        }
    }

    public NewsfeedRequest(Context context, DataInputStream dataInputStream) throws IOException {
        this(context, readNewsfeedBundle(dataInputStream));
    }

    /**
     * Reads the parent's fields first, then checks the version against 0, then reads four strings
     * in the order write emits them. Changing either side alone breaks reading data written by the
     * other.
     */
    private static Bundle readNewsfeedBundle(DataInputStream dataInputStream) throws IOException {
        Bundle readBundle = ShowArticleAction.readArticleBundle(dataInputStream);
        PushAction.checkVersion(dataInputStream, 0);
        readBundle.putString("newsfeed_hot_topic", dataInputStream.readUTF());
        readBundle.putString("newsfeed_category", dataInputStream.readUTF());
        readBundle.putString("newsfeed_recommend_type", dataInputStream.readUTF());
        readBundle.putString("newsfeed_type", dataInputStream.readUTF());
        return readBundle;
    }

    @Override
    public final Intent createIntent(Context context) {
        return createIntentWithAction(context, "com.opera.android.action.SHOW_NEWSFEED_ARTICLE");
    }

    @Override
    public final void write(DataOutputStream dataOutputStream) throws IOException {
        super.write(dataOutputStream);
        // This 0 is the version that readNewsfeedBundle checks for.
        dataOutputStream.writeInt(0);
        dataOutputStream.writeUTF(this.hotTopic);
        dataOutputStream.writeUTF(this.category);
        dataOutputStream.writeUTF(this.recommendType);
        dataOutputStream.writeUTF(this.type);
    }

    @Override
    public final boolean execute() {
        // An empty request id makes execute return false without registering anything or calling
        // the parent.
        if (TextUtils.isEmpty(this.requestId)) {
            return false;
        }
        String parseAndAddLikeParams;
        if (this.readerModeUrl != null) {
            parseAndAddLikeParams = this.readerModeUrl.toString();
            NewsFeedPrefs settings = AppContext.getAdsRouter().getNewsFeed().newsFeedPrefs;
            // Rewrites the reader-mode URL through NewsUrlBuilder.parseAndAddLikeParams before it
            // is used as the article's reader link below.
            this.readerModeUrl = UrlUtils.parseUrl(NewsUrlBuilder.parseAndAddLikeParams(parseAndAddLikeParams, 0, null, null).toString());
        }
        TrackingInfo trackingInfo = new TrackingInfo(this.requestId, this.articleId, null, this.hotTopic, this.category, this.recommendType, null, null);
        Uri parse = Uri.parse("");
        FeedSource createFallbackKey = AppContext.getAdsRouter().getNewsFeed().createFallbackKey();
        Uri readerUri = this.readerModeUrl == null ? Uri.EMPTY : Uri.parse(this.readerModeUrl.toString());
        // Builds a placeholder article. Only the type, open type, reader and final URLs, news id
        // and tracking ids are real, and the reader URI is EMPTY when there is no reader-mode URL.
        // Because the publisher is null, the constructor skips stamping publisher data; flags
        // default to 0.
        Article2 article2 = new Article2("", this.type, "", "", parse, this.openType, readerUri, Uri.parse(this.finalUrl.toString()), parse, 0L, "", "", 0, 0, 0, 0, null, null, null, null, null, this.newsId, null, 0L, trackingInfo, null, null, createFallbackKey, 0, null);
        NewsFeedController controller = AppContext.getAdsRouter().getNewsFeed();
        controller.handleResult((Article) article2);
        controller.feedManager.feedCache.addArticle(article2);
        ArticlePreloader loader = controller.itemHolder;
        // The variable is reused here to hold the article id.
        parseAndAddLikeParams = article2.trackingInfo.articleId;
        // Fetches the entry only when a session exists and the preloader isn't already on this
        // same article.
        if (loader.session != null && (loader.currentArticle == null || !loader.currentArticle.trackingInfo.articleId.equals(parseAndAddLikeParams))) {
            final ApiFactory artcileSrc = loader.client;
            DeviceIdRequest user = loader.session;
            FeedSource config = loader.config;
            if (artcileSrc.serviceConfig == null) {
                throw new IllegalStateException();
            }
            // Both callbacks are empty, so the fetch's outcome never affects what execute returns.
            new NewsEntryRequest(artcileSrc.requestQueue, user, parseAndAddLikeParams, config, artcileSrc.serviceConfig).load(new LoadCallback() {

                @Override
                public final void onLoaded(LoadRequest loadRequest, List<ContentItem> list) {
                }

                @Override
                public final void onFailed(LoadRequest loadRequest) {
                }
            });
        }
        return super.execute();
    }

    @Override
    public final NotificationActionType getType() {
        return NotificationActionType.SHOW_NEWSFEED_ARTICLE;
    }

    @Override
    public final Bundle getExtras() {
        // Extends the parent's extras with the four keys that the Bundle constructor reads back.
        Bundle extras = super.getExtras();
        extras.putString("newsfeed_hot_topic", this.hotTopic);
        extras.putString("newsfeed_category", this.category);
        extras.putString("newsfeed_recommend_type", this.recommendType);
        extras.putString("newsfeed_type", this.type);
        return extras;
    }
}
