/*
 * Push action for a news digest: a title and a JSON string of articles, tied to a non-empty
 * request id. Building it from a Bundle or from a stream rejects any of these three values if it
 * is empty. execute opens nothing itself. For the news feed backend it registers a
 * TopNewsListener, which is given this action, on the controller's device id loader.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ShowNewsDigestAction extends ShowNewsAction {
    public final String title;
    public final String articlesJson;

    public ShowNewsDigestAction(Bundle bundle) throws IllegalArgumentException {
        super(bundle);
        // The super constructor stores an empty string when the request id key is absent, so a
        // missing id fails here.
        if (TextUtils.isEmpty(this.requestId)) {
            throw new IllegalArgumentException("Request id missing or empty");
        }
        String string = bundle.getString("show_digest_title");
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Title missing or empty");
        }
        this.title = string;
        string = bundle.getString("show_digest_articles_json");
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Articles json missing or empty");
        }
        this.articlesJson = string;
    }

    /**
     * Goes through the Bundle constructor, so a stream holding empty values also throws
     * IllegalArgumentException.
     */
    public ShowNewsDigestAction(DataInputStream dataInputStream) throws IOException {
        this(readDigestBundle(dataInputStream));
    }

    /**
     * The order after the ShowNewsAction part is version 0, the title, then the articles JSON,
     * matching write.
     */
    private static Bundle readDigestBundle(DataInputStream dataInputStream) throws IOException {
        Bundle bundle = ShowNewsAction.readBundle2(dataInputStream);
        checkVersion(dataInputStream, 0);
        bundle.putString("show_digest_title", dataInputStream.readUTF());
        bundle.putString("show_digest_articles_json", dataInputStream.readUTF());
        return bundle;
    }

    @Override
    public final Intent createIntent(Context context) {
        return createIntentWithAction(context, "com.opera.android.action.SHOW_NEWS_DIGEST");
    }

    @Override
    public final void write(DataOutputStream dataOutputStream) throws IOException {
        super.write(dataOutputStream);
        // Version marker, checked in readDigestBundle.
        dataOutputStream.writeInt(0);
        dataOutputStream.writeUTF(this.title);
        dataOutputStream.writeUTF(this.articlesJson);
    }

    @Override
    public final boolean execute() {
        // Only the news feed backend does anything; a discover digest is ignored. The method
        // returns false in either case.
        switch (this.backend) {
            case NewsFeed:
                NewsFeedController newsFeedController = AppContext.getNewsComponent().getNewsFeedController();
                newsFeedController.deviceIdLoader.addListener(new TopNewsListener(newsFeedController, this));
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public final NotificationActionType getType() {
        return NotificationActionType.SHOW_NEWS_DIGEST;
    }

    @Override
    public final Bundle getExtras() {
        Bundle extras = super.getExtras();
        extras.putString("show_digest_title", this.title);
        extras.putString("show_digest_articles_json", this.articlesJson);
        return extras;
    }
}
