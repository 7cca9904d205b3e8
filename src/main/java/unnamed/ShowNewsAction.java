/*
 * Base for push actions that open news content. It keeps the request id, the backend (news feed or
 * discover) and a reusable flag. The Bundle constructor, readBundle2, write and getExtras each
 * handle those three values in a fixed order, which subclasses extend after a version marker of
 * their own. Subclasses supply createIntent, and getPendingIntent wraps it with flags chosen by
 * the reusable flag.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class ShowNewsAction extends PushAction {
    public final String requestId;
    public final NewsSource2 backend;
    public boolean reusable;

    protected ShowNewsAction(Bundle bundle) throws IllegalArgumentException {
        super(bundle);
        this.requestId = bundle.getString("show_news_request_id", "");
        String string = bundle.getString("show_news_backend");
        // Any string other than "newsfeed" or "discover", including a missing one, maps to None
        // and is rejected below. An action built from a Bundle therefore never has a None backend.
        this.backend = "newsfeed".equals(string) ? NewsSource2.NewsFeed : "discover".equals(string) ? NewsSource2.Discover : NewsSource2.None;
        if (this.backend == NewsSource2.None) {
            throw new IllegalArgumentException("News backend 'None' is not allowed");
        }
        this.reusable = bundle.getBoolean("show_news_reusable");
    }

    /**
     * Hands the request (a news page or an article to open) to the browser through the event bus,
     * where the main activity acts on it.
     */
    protected static void launch(Object request) {
        EventBus.post(request);
    }

    /**
     * Programmatic constructor: it takes the backend as given and leaves reusable false.
     */
    protected ShowNewsAction(NewsSource2 newsSource2) {
        this(newsSource2, (byte) 0);
    }

    private ShowNewsAction(NewsSource2 newsSource2, byte b) {
        this.requestId = StringUtils.nullToEmpty((String) null);
        this.backend = newsSource2;
    }

    /**
     * None and any other value also map to "newsfeed", so a None backend written to a stream would
     * read back as NewsFeed.
     */
    public static String backendToString(NewsSource2 newsSource2) {
        String str;
        switch (newsSource2) {
            case Discover:
                str = "discover";
                break;
            case NewsFeed:
                str = "newsfeed";
                break;
            default:
                str = "newsfeed";
                break;
        }
        return str;
    }

    /**
     * Must read in the order write emits: the PushAction part, a version int checked against 0,
     * the request id, the backend string and then the reusable flag.
     */
    public static Bundle readBundle2(DataInputStream dataInputStream) throws IOException {
        Bundle bundle = PushAction.readBundle(dataInputStream);
        checkVersion(dataInputStream, 0);
        bundle.putString("show_news_request_id", dataInputStream.readUTF());
        bundle.putString("show_news_backend", dataInputStream.readUTF());
        bundle.putBoolean("show_news_reusable", dataInputStream.readBoolean());
        return bundle;
    }

    @Override
    public void write(DataOutputStream dataOutputStream) throws IOException {
        super.write(dataOutputStream);
        // Version marker, read back by the checkVersion call in readBundle2.
        dataOutputStream.writeInt(0);
        dataOutputStream.writeUTF(this.requestId);
        dataOutputStream.writeUTF(backendToString(this.backend));
        dataOutputStream.writeBoolean(this.reusable);
    }

    @Override
    public final PendingIntent getPendingIntent(Context context) {
        Intent intent = createIntent(context);
        if (this.reusable) {
            // Reusable actions update the existing intent; others can be used only once.
            return createPendingIntent(context, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return createPendingIntent(context, intent, PendingIntent.FLAG_ONE_SHOT);
    }

    @Override
    public final boolean isDismissable() {
        // Dismissable only when the base allows it and the backend is the last active news source;
        // a None backend never qualifies.
        return super.isDismissable() && this.backend != NewsSource2.None && this.backend == NewsSourceManager.getLastActiveSource();
    }

    @Override
    public Bundle getExtras() {
        // Starts a fresh Bundle holding the keys the Bundle constructor reads; subclasses add
        // their own keys to it.
        Bundle bundle = new Bundle();
        bundle.putString("show_news_request_id", this.requestId);
        bundle.putString("show_news_backend", backendToString(this.backend));
        bundle.putBoolean("show_news_reusable", this.reusable);
        return bundle;
    }
}
