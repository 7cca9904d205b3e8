package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Cached "facebook_cookies" entry: the Facebook cookies that the server hands to the client, so
 * that the web view is signed in as the server's pages are. Each new set from the server is passed
 * to the PrivacyPolicy that owns it, which writes the cookies into the web view (or keeps them
 * until the web view is available) and expires the deleted ones.
 */
final class NotificationHelperDelegate extends CachedInfo {
    final PrivacyPolicy owner;

    NotificationHelperDelegate(PrivacyPolicy owner) {
        super(PrivacyPolicy.defaultCookieSource, DataFileStore.GENERAL, "facebook_cookies", 0);
        this.owner = owner;
    }

    /** The cookies to set (as cookie strings) and the cookies to expire. */
    static final class FacebookCookies {
        final List<String> cookies;
        final List<HttpCookie> deleted;

        FacebookCookies(List<String> cookies, List<HttpCookie> deleted) {
            this.cookies = cookies;
            this.deleted = deleted;
        }
    }

    /**
     * Layout: unsigned short count, then that many cookie strings; unsigned short count, then that
     * many deleted cookies, each a name, a path and an unsigned byte that is 1 for a secure cookie.
     */
    private static FacebookCookies parse(InputStream stream) throws IOException {
        int count = StreamCodec.readUnsignedShort(stream) & 0xffff;
        List<String> cookies = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            cookies.add(StreamCodec.readString(stream));
        }
        int deletedCount = StreamCodec.readUnsignedShort(stream) & 0xffff;
        List<HttpCookie> deleted = new ArrayList<>(deletedCount);
        for (int i = 0; i < deletedCount; i++) {
            HttpCookie cookie = new HttpCookie(StreamCodec.readString(stream), "");
            cookie.setPath(StreamCodec.readString(stream));
            cookie.setSecure(StreamCodec.readUnsignedByte(stream) == 1);
            deleted.add(cookie);
        }
        return new FacebookCookies(cookies, deleted);
    }

    @Override
    protected final Object read(InputStream stream, int version, int length) throws IOException {
        return parse(stream);
    }

    @Override
    protected final Object read(byte[] bytes) throws IOException {
        return parse(new ByteArrayInputStream(bytes));
    }

    @Override
    protected final Object createDefault() {
        return new FacebookCookies(Collections.<String>emptyList(), Collections.<HttpCookie>emptyList());
    }

    /** Only a set that the server sends now is applied; the stored one was applied when it came. */
    @Override
    protected final void onDataApplied(Object value) {
        super.onDataApplied(value);
        FacebookCookies cookies = (FacebookCookies) value;
        owner.applyCookies(cookies.cookies, cookies.deleted);
    }

    /** Loaded (or new from the server): the start stage of the Facebook cookies. */
    @Override
    protected final void onUpdated(Object value) {
        TaskScheduler.recordPhase(0x400000);
    }
}
