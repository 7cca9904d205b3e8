/*
 * Posts a regular LinkOpenAction when executed. A null URI becomes EMPTY_LINK instead of being
 * parsed as a deep link.
 */
package unnamed;

import android.net.Uri;

final class UriOpenAction implements Action {
    private final Uri uri;

    UriOpenAction(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final void execute() {
        EventBus.post(new LinkOpenAction(this.uri == null ? LinkType.EMPTY_LINK : UrlSchemeParser.parseDeepLink(this.uri), LinkMode.REGULAR));
    }
}
