/*
 * Push notification action that opens one news article in a new browser tab. It is built from a
 * Bundle, either directly or from a stream read by readArticleBundle, and its fields are validated
 * and normalized along the way. write and getExtras turn it back into the same stream layout and
 * Bundle keys. execute builds a browser request from the stored fields and posts it through
 * launch.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URL;

public class ShowArticleAction extends ShowNewsAction {
    private final Context context;
    protected final String articleId;
    protected final URL finalUrl;
    protected final String newsId;
    /**
     * Null when the bundle gave none and none could be derived. In that case write stores an empty
     * string and getExtras leaves the key out.
     */
    protected URL readerModeUrl;
    protected final OpenType2 openType;
    private final String hintText;
    /**
     * Percentage from 0 to 100, which execute turns into a fraction.
     */
    private final int hintScrollPos;
    private final String backDest;
    public boolean showNewsBar;
    public boolean showNewsPopup;

    /**
     * Throws IllegalArgumentException when the article id is empty or the final url is missing or
     * does not resolve. The backend check in the super constructor runs before either of these.
     */
    public ShowArticleAction(Context context, Bundle bundle) throws IllegalArgumentException {
        super(bundle);
        URL url = null;
        this.context = context;
        String string = bundle.getString("show_article_article_id");
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Article id empty or missing");
        }
        this.articleId = string;
        String finalUrlString = bundle.getString("show_article_final_url");
        URL parsedUrl;
        if (TextUtils.isEmpty(finalUrlString)) {
            parsedUrl = null;
        } else {
            parsedUrl = UrlUtils.resolveUrl(null, finalUrlString);
        }
        // If resolution yields null, control falls through to the throw at the end.
        if (parsedUrl != null) {
            this.finalUrl = parsedUrl;
            this.newsId = bundle.getString("show_article_news_id", "");
            String readerModeUrlString = bundle.getString("show_article_reader_mode_url");
            if (TextUtils.isEmpty(readerModeUrlString)) {
                // Without an explicit reader mode url, build one from the news id for NewsFeed articles
                if (!TextUtils.isEmpty(this.newsId) && this.backend == NewsSource2.NewsFeed) {
                    HostsConfig hosts = new NewsFeedPrefs(context).getHosts();
                    // Derivation also needs the hosts configuration; without it the reader mode
                    // url stays null.
                    if (hosts != null) {
                        int categoriesFeatures = NewsFeedPrefs.getCategoriesFeatures();
                        url = UrlUtils.resolveUrl(null, NewsUrlBuilder.buildDetailUri(this.newsId, hosts.articleDetailUrl, categoriesFeatures).toString());
                    }
                }
                this.readerModeUrl = url;
            } else {
                this.readerModeUrl = UrlUtils.resolveUrl(null, readerModeUrlString);
            }
            this.openType = OpenType2.fromString(bundle.getString("show_article_open_type"));
            this.hintText = bundle.getString("show_article_hint_text", "");
            // Missing or out-of-range values fall back to 80. For example, -1 (the default) or 150
            // become 80, while 0 and 100 are kept.
            int i = bundle.getInt("show_article_hint_scroll_pos", -1);
            if (i < 0 || i > 100) {
                this.hintScrollPos = 80;
            } else {
                this.hintScrollPos = i;
            }
            string = bundle.getString("show_article_back_dest", "");
            // These two destinations are stored as an empty string; any other value is kept as
            // given.
            if ("top_news".equals(string) || "sd".equals(string)) {
                string = "";
            }
            this.backDest = string;
            // Absent booleans read as false.
            this.showNewsBar = bundle.getBoolean("show_article_news_bar");
            this.showNewsPopup = bundle.getBoolean("show_article_news_popup");
            return;
        }
        throw new IllegalArgumentException("Final url is invalid or missing");
    }

    /**
     * Reads the layout that write produces, then validates it through the Bundle constructor.
     */
    public ShowArticleAction(Context context, DataInputStream dataInputStream) throws IOException {
        this(context, readArticleBundle(dataInputStream));
    }

    /**
     * The read order must match write exactly: the ShowNewsAction part, a version int checked
     * against 0, then each field. showNewsPopup is not in the stream, so it comes back false. An
     * empty reader mode url read here counts as missing, so the constructor may derive it again.
     */
    public static Bundle readArticleBundle(DataInputStream dataInputStream) throws IOException {
        Bundle bundle = ShowNewsAction.readBundle2(dataInputStream);
        checkVersion(dataInputStream, 0);
        bundle.putString("show_article_news_id", dataInputStream.readUTF());
        bundle.putString("show_article_article_id", dataInputStream.readUTF());
        bundle.putString("show_article_final_url", dataInputStream.readUTF());
        bundle.putString("show_article_reader_mode_url", dataInputStream.readUTF());
        bundle.putString("show_article_hint_text", dataInputStream.readUTF());
        bundle.putInt("show_article_hint_scroll_pos", dataInputStream.readInt());
        bundle.putString("show_article_back_dest", dataInputStream.readUTF());
        bundle.putString("show_article_open_type", dataInputStream.readUTF());
        bundle.putBoolean("show_article_news_bar", dataInputStream.readBoolean());
        return bundle;
    }

    @Override
    public Intent createIntent(Context context) {
        return createIntentWithAction(context, "com.opera.android.action.SHOW_NEWS_ARTICLE");
    }

    @Override
    public final RequestConfigBuilder buildEvent(PushNotification pushNotification) {
        return super.buildEvent(pushNotification);
    }

    @Override
    public void write(DataOutputStream dataOutputStream) throws IOException {
        super.write(dataOutputStream);
        // Version marker, checked by readArticleBundle before it reads the fields below.
        dataOutputStream.writeInt(0);
        dataOutputStream.writeUTF(this.newsId);
        dataOutputStream.writeUTF(this.articleId);
        dataOutputStream.writeUTF(this.finalUrl.toString());
        // A null url is written as an empty string, because writeUTF cannot take null.
        dataOutputStream.writeUTF(this.readerModeUrl != null ? this.readerModeUrl.toString() : "");
        dataOutputStream.writeUTF(this.hintText);
        // The value was already normalized by the constructor, so the value read back is always
        // within 0 to 100.
        dataOutputStream.writeInt(this.hintScrollPos);
        dataOutputStream.writeUTF(this.backDest);
        dataOutputStream.writeUTF(this.openType.value);
        dataOutputStream.writeBoolean(this.showNewsBar);
    }

    @Override
    public boolean execute() {
        String url = this.readerModeUrl != null ? this.readerModeUrl.toString() : null;
        BrowserRequestBuilder builder = BrowserRequestFactory.create(this.articleId, this.newsId, this.finalUrl.toString(), url, null, this.openType);
        if ("sd".equals(this.backDest)) {
            builder.setDefaults();
        } else if ("top_news".equals(this.backDest)) {
            builder.setNewsSource(this.backend, "topnews");
        } else {
            builder.setNewsSource(this.backend, this.backDest);
        }
        // Reader mode config is added only when there is hint text; a stored position of 80, for
        // example, gives a scroll fraction of 0.8.
        if (!TextUtils.isEmpty(this.hintText)) {
            NewsSource2 source = this.backend;
            String dest = this.backDest;
            String hint = this.hintText;
            float f = ((float) this.hintScrollPos) / 100.0f;
            builder.readerModeConfig = new ReaderModeConfig(source, dest, hint, f);
        }
        builder.openSource = OpenSource.External;
        builder.mode = DefaultMode.DEFAULT;
        // The request always opens in a new tab.
        launch(builder.setNewTab(true).build());
        // The news bar is notified only after the request has been posted.
        if (this.showNewsBar) {
            AppLifecycle.getInstance().notifyNewsBar(this.context);
        }
        return true;
    }

    @Override
    public NotificationActionType getType() {
        return NotificationActionType.SHOW_NEWS_ARTICLE;
    }

    /**
     * Uses the keys the Bundle constructor reads. When there is no reader mode url its key is left
     * out, so that constructor would try to derive the url again.
     */
    @Override
    public Bundle getExtras() {
        Bundle extras = super.getExtras();
        extras.putString("show_article_article_id", this.articleId);
        extras.putString("show_article_final_url", this.finalUrl.toString());
        if (this.readerModeUrl != null) {
            extras.putString("show_article_reader_mode_url", this.readerModeUrl.toString());
        }
        extras.putString("show_article_hint_text", this.hintText);
        extras.putInt("show_article_hint_scroll_pos", this.hintScrollPos);
        extras.putString("show_article_back_dest", this.backDest);
        extras.putString("show_article_open_type", this.openType.value);
        extras.putBoolean("show_article_news_bar", this.showNewsBar);
        extras.putBoolean("show_article_news_popup", this.showNewsPopup);
        return extras;
    }
}
