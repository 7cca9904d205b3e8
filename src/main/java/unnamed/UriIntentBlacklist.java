package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Cached "uri_intent_blacklist" entry: the URL patterns that pages may not open (UrlRouter shows
 * the blocked-URL sheet instead), parsed into an IntentBlacklist. Empty until the server sends one.
 */
public final class UriIntentBlacklist extends CachedInfo {
    private static final InfoKey CONFIG_ID = InfoKey.URI_INTENT_BLACKLIST;

    private UriIntentBlacklist() {
        super(CONFIG_ID, DataFileStore.GENERAL, "uri_intent_blacklist", 0);
    }

    public static UriIntentBlacklist getInstance() {
        return (UriIntentBlacklist) get(CONFIG_ID, new Factory() {
            @Override
            public final CachedInfo<?> create() {
                return new UriIntentBlacklist();
            }
        });
    }

    /**
     * Layout: unsigned short count, then count pattern strings, compiled by one shared MatchState.
     */
    private static IntentBlacklist parse(InputStream stream) throws IOException {
        MatchState matchState = new MatchState();
        int count = StreamCodec.readUnsignedShort(stream) & 0xffff;
        List<GlobMatcher> entries = new ArrayList<>(count);
        for (int i = 0; i < count; ++i) {
            entries.add(matchState.parse(StreamCodec.readString(stream)));
        }
        return new IntentBlacklist(entries);
    }

    @Override
    protected final Object read(InputStream stream, int version, int length) throws IOException {
        return parse(stream);
    }

    @Override
    protected final Object read(byte[] bytes) throws IOException {
        return parse(new ByteArrayInputStream(bytes));
    }

    /** Loaded (or new from the server): the start stage of the blacklist. */
    @Override
    protected final void onUpdated(Object value) {
        TaskScheduler.recordPhase(0x100000);
    }

    @Override
    protected final Object createDefault() {
        return new IntentBlacklist(Collections.<GlobMatcher>emptyList());
    }
}
