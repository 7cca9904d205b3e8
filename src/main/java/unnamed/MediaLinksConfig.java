/*
 * Cached config holding one MediaLinksSection, read from a stream or a byte array in one binary
 * layout: an unsigned byte of flags, a title string, an unsigned 16-bit count, then that many
 * pattern strings. Each pattern is compiled to a GlobMatcher by a single MatchState. getInstance
 * obtains the instance through CachedInfo.get, passing a factory that builds a new one.
 * createDefault gives a section with flags 4 and no title or links.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class MediaLinksConfig extends CachedInfo {
    private static final InfoKey CONFIG_ID = InfoKey.MEDIA_LINKS;

    private MediaLinksConfig() {
        super(CONFIG_ID, DataFileStore.GENERAL, "media_links_config", 0);
    }

    public static MediaLinksConfig getInstance() {
        return (MediaLinksConfig)get(CONFIG_ID, new Factory() {
            @Override
            public final CachedInfo<?> create() {
                return new MediaLinksConfig();
            }
        });
    }

    private static MediaLinksSection parse(InputStream stream) throws IOException {
        // One MatchState compiles every pattern in the section.
        MatchState matchState = new MatchState();
        int flags = StreamCodec.readUnsignedByte(stream);
        String title = StreamCodec.readString(stream);
        int linkCount = StreamCodec.readUnsignedShort(stream);
        // The mask keeps the count within 0 to 65535.
        int count = linkCount & 0xffff;
        List<GlobMatcher> list = new ArrayList<>(count);

        for (int i = 0; i < count; ++i) {
            String pattern = StreamCodec.readString(stream);
            GlobMatcher matcher = matchState.parse(pattern);
            list.add(matcher);
        }

        return new MediaLinksSection(flags, title, list);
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
        return new MediaLinksSection((byte) 0);
    }
}
