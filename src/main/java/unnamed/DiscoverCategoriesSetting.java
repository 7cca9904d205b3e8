/*
 * Loads a versioned settings blob through the CachedInfo cache and copies selected bits of it into
 * live app settings. readSettings decodes the blob field by field, reading newer fields only when
 * the stored version is high enough, and builds a DiscoverSettings. readFromStream passes on the
 * stored version, while readFromBytes always assumes version 5. Whenever the cache sets or updates
 * a value, applySettings copies the ad-blocking, news-notification and news-poking switches into
 * SettingsManager and asks the turbo proxy, if one exists, to refresh.
 */
package unnamed;

import com.opera.android.settings.SettingsManager;
import com.opera.android.turbo.TurboProxy;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Cached settings stored under DataFileStore.GENERAL with format version 5.
 */
public final class DiscoverCategoriesSetting extends CachedInfo {
    private static final InfoKey key = InfoKey.RECOMMENDED_SETTINGS;
    /**
     * Lets CachedInfo.getOrCreate build the single instance lazily under its key.
     */
    private static final Factory factory = new Factory() {
        @Override
        public final CachedInfo<?> create() {
            return new DiscoverCategoriesSetting();
        }
    };

    private DiscoverCategoriesSetting() {
        super(key, DataFileStore.GENERAL, "defaultDiscoverCategories", 5);
    }

    public static DiscoverCategoriesSetting getInstance() {
        return (DiscoverCategoriesSetting) CachedInfo.getOrCreate(key, factory);
    }


    /**
     * Fields in order: a count byte and that many strings; from version 1 a flags byte; from
     * version 2 a language string; from version 3 a presence byte and, if it is nonzero, three
     * (id, weight) pairs of unsigned shorts with the weight in hundredths, so 250 becomes 2.5f;
     * from version 4 a 4-byte options int; from version 5 an unsigned-short count and that many
     * host patterns. Older versions get 0, null or the default patterns for the fields they lack.
     */
    private static DiscoverSettings readSettings(InputStream inputStream, int version) throws IOException {
        CategoryEntry[] entries = null;
        int categorySetSize = inputStream.read() & 0xff;
        Set categorySet = new HashSet(categorySetSize);
        for (int i = 0; i < categorySetSize; ++i) {
            categorySet.add(StreamCodec.readString(inputStream));
        }
        int flags = version > 0 ? inputStream.read() & 0xff : 0;
        String language = version >= 2 ? StreamCodec.readString(inputStream) : null;
        if (version >= 3 && (inputStream.read() & 0xff) > 0) {
            entries = new CategoryEntry[3];
            for (int idx = 0; idx < 3; ++idx) {
                entries[idx] = new CategoryEntry(StreamCodec.readUnsignedShort(inputStream) & 0xffff, (float) StreamCodec.readUnsignedShort(inputStream) / 100.0f);
            }
        }

        // A stream that ends before the options int gives options 0 instead of failing.
        int options = 0;
        try {
            options = version >= 4 ? StreamCodec.readInt(inputStream) : 0;
        } catch (EOFException eofException) {
            options = 0;
        }

        List<GlobMatcher> urlPatterns = null;
        // One MatchState compiles both the stored patterns and the default patterns.
        MatchState matchState = new MatchState();
        if (version >= 5) {
            try {
                int count = StreamCodec.readUnsignedShort(inputStream) & 0xffff;
                urlPatterns = new ArrayList(count);
                for (int j = 0; j < count; ++j) {
                    String pattern = StreamCodec.readString(inputStream);
                    GlobMatcher matcher = matchState.compile(pattern);
                    urlPatterns.add(matcher);
                }
            } catch (EOFException ignored) {
                // a truncated list falls back to the defaults
                urlPatterns = null;
            }
        }
        if (urlPatterns == null) {
            urlPatterns = DiscoverCategoriesSetting.defaultUrlPatterns(matchState);
        }
        return new DiscoverSettings(categorySet, flags, language, entries, options, urlPatterns);
    }

    /**
     * Each of three hosts appears twice, first as a wildcard-subdomain pattern and then as the
     * bare domain.
     */
    public static List<GlobMatcher> defaultUrlPatterns(MatchState compiler) {
        ArrayList matchers = new ArrayList(6);
        matchers.add(compiler.compile("*.facebook.com"));
        matchers.add(compiler.compile("facebook.com"));
        matchers.add(compiler.compile("*.youtube.com"));
        matchers.add(compiler.compile("youtube.com"));
        matchers.add(compiler.compile("*.instagram.com"));
        matchers.add(compiler.compile("instagram.com"));
        return matchers;
    }

    /**
     * Flag bit 8 turns ad blocking on, flag bit 128 turns news notifications off, and option bit 1
     * << 28 (268435456) allows news poking. For example, flags 0x88 enable ad blocking and disable
     * notifications.
     */
    private static void applySettings(DiscoverSettings settings) {
        SettingsManager settingsManager = AppInitializer.getSettingsManager();
        settingsManager.setBooleanWithAlias("obml_ad_blocking", "default_ad_blocking", settings.hasFlag(8));
        SettingsManager settingsManager2 = AppInitializer.getSettingsManager();
        settingsManager2.setBooleanWithAlias("news_notifications", "default_news_notifications", !settings.hasFlag(128));
        SettingsManager settingsManager3 = AppInitializer.getSettingsManager();
        settingsManager3.setBoolean("allow_opera_news_poking", settings.hasOption(268435456));
        TurboProxy turboProxy = TurboManager.getInstance().proxy;
        if (turboProxy != null) {
            turboProxy.updateSettings();
        }
    }

    @Override
    protected final Object readFromStream(InputStream inputStream, int version, int contentLength) throws IOException {
        return DiscoverCategoriesSetting.readSettings(inputStream, version);
    }

    /**
     * Raw bytes carry no version, so they are decoded as the current format 5.
     */
    @Override
    protected final Object readFromBytes(byte[] contents) throws IOException {
        return DiscoverCategoriesSetting.readSettings(new ByteArrayInputStream(contents), 5);
    }

    /**
     * Applies the new settings first, then schedules task 0x80000.
     */
    @Override
    protected final void onUpdated(Object value) {
        DiscoverSettings settings = (DiscoverSettings) value;
        DiscoverCategoriesSetting.applySettings(settings);
        TaskScheduler.schedule(0x80000);
    }

    @Override
    protected final Object createDefault() {
        return new DiscoverSettings();
    }

    @Override
    protected final void setData(Object value) {
        DiscoverSettings settings = (DiscoverSettings) value;
        super.setData(settings);
        // Applied after super.setData so runtime settings follow the stored value.
        DiscoverCategoriesSetting.applySettings(settings);
    }
}
