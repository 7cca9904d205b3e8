/*
 * Push action that opens a URL in the browser, optionally in a new tab and with start-page
 * injection; both options default to true. It is built from a Bundle of extras or read back from a
 * stream. getExtras and write emit the same three fields, so the action round-trips through
 * intents and through storage.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class OpenUrlAction extends PushAction {
    private final Uri url;
    private final boolean newTab;
    private final boolean injectStartpage;

    public OpenUrlAction(Uri url) {
        this.url = url;
        this.newTab = true;
        this.injectStartpage = true;
    }

    /**
     * Constructor.
     *
     * @param extras Set of fields with values.
     * @throws IllegalArgumentException Exception while path given data.
     */
    public OpenUrlAction(Bundle extras) throws IllegalArgumentException {
        super(extras);
        // A null parse result rejects the action, so no instance exists without a usable URL.
        final Uri uri = UrlUtils.parse(extras.getString("action_open_url"));
        if (uri == null) {
            throw new IllegalArgumentException("Invalid url");
        }
        url = uri;
        newTab = extras.getBoolean("action_new_tab", true);
        injectStartpage = extras.getBoolean("action_inject_startpage", true);
    }

    /**
     * Constructor.
     *
     * @param input Data input source
     * @throws IOException Exception occure during reading data.
     * @throws IllegalArgumentException Exception while path given data.
     */
    public OpenUrlAction(DataInputStream input) throws IOException, IllegalArgumentException {
        // Goes through the Bundle constructor, so stream input gets the same URL check.
        this(readFields(input));
    }

    /**
     * Must mirror write: first the base header (version 2 and creation time) through readBundle,
     * then this class's version 0, then the URL string and the two flags in that order.
     */
    private static Bundle readFields(DataInputStream input) throws IOException {
        final Bundle bundle = PushAction.readBundle(input);
        PushAction.checkVersion(input, 0);
        bundle.putString("action_open_url", input.readUTF());
        bundle.putBoolean("action_new_tab", input.readBoolean());
        bundle.putBoolean("action_inject_startpage", input.readBoolean());
        return bundle;
    }

    @Override
    public final Intent createIntent(Context context) {
        return createIntentWithAction(context, "com.opera.android.action.OPEN_URL");
    }

    @Override
    public final void write(DataOutputStream output) throws IOException {
        super.write(output);
        // Version marker for this class's own fields, checked by readFields when reading back.
        output.writeInt(0);
        output.writeUTF(url.toString());
        output.writeBoolean(newTab);
        output.writeBoolean(injectStartpage);
    }

    @Override
    public final boolean execute() {
        // Builds an external, default-mode browser request for the URL. reportError posts a
        // NoNetworkEvent and then the built request on the event bus. The method returns true in
        // every case.
        final BrowserRequest builder = BrowserRequestFactory.create(url.toString());
        builder.source = OpenSource.External;
        builder.mode = DefaultMode.DEFAULT;
        final BrowserRequest request = builder.withNewTab(newTab);
        if (injectStartpage) {
            request.injectStartpage();
        }
        reportError(request.build());
        return true;
    }

    @Override
    public final NotificationActionType getType() {
        return NotificationActionType.OPEN_URL;
    }

    @Override
    public final Bundle getExtras() {
        final Bundle bundle = super.getExtras();
        bundle.putString("action_open_url", url.toString());
        bundle.putBoolean("action_new_tab", newTab);
        bundle.putBoolean("action_inject_startpage", injectStartpage);
        return bundle;
    }
}
