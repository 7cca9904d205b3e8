/*
 * Reads the cookie sync config from cached binary data and applies it to the owning CookieSync.
 * The stream holds a flags short, then three rule lists (allow, deny, exempt), then a list of
 * domain patterns. All patterns are parsed with the owner's rule parser. Whether data is loaded
 * (setData) or newly applied (onDataApplied), the state becomes the owner's config and its sync
 * flag goes to the store and preferences.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

final class CookieSyncContent extends CachedInfo {
    final CookieSync owner;

    CookieSyncContent(CookieSync owner) {
        super(CookieSync.syncFeature, DataFileStore.GENERAL, "httpcookiessync", 0);

        this.owner = owner;
    }

    private void applyState(CookieSyncState state) {
        owner.config = state;
        if (state.syncEnabled != null) {
            // Sync is on only when the server enables it and the Chrome engine is in use. A state
            // with a null flag, such as the default, leaves the stored setting untouched.
            boolean enabled = state.syncEnabled && FeatureChecks.isChromeEngine();
            AppContext.getNotificationHelper().useWebViewCookies = enabled;
            PrefsCookieStore store = owner.store;
            // Preferences are written only when the value changes or was never cached.
            if (store.syncEnabled == null || store.syncEnabled != enabled) {
                store.syncEnabled = enabled;
                store.prefs.edit().putBoolean("sync_enabled", store.syncEnabled).apply();
            }
        }
    }

    private CookieSyncState readState(InputStream stream) throws IOException {
        // Bit 0 enables sync and bit 1 allows cookies. Flags 3 sets both; flags 2 sets only
        // cookiesAllowed.
        int flags = StreamCodec.readUnsignedShort(stream) & 0xffff;
        boolean syncEnabled = (flags & 0b01) != 0;
        boolean cookiesAllowed = (flags & 0b10) != 0;
        List<CookieBundle> allowRules = readRules(stream);
        List<CookieBundle> denyRules = readRules(stream);
        List<CookieBundle> exemptRules = readRules(stream);

        // An unsigned short count, 0 to 65535, comes before the trailing domain pattern list.
        int facebookLen = StreamCodec.readUnsignedShort(stream) & 0xffff;
        List<GlobMatcher> facebookDomains = new ArrayList<>(facebookLen);
        for (int i = 0; i < facebookLen; i++) {
            facebookDomains.add(owner.ruleParser.parse(StreamCodec.readString(stream)));
        }

        return new CookieSyncState(syncEnabled, cookiesAllowed,
                allowRules, denyRules, exemptRules, facebookDomains);
    }

    private List<CookieBundle> readRules(InputStream stream) throws IOException {
        // Each list starts with an unsigned short count, and a count of 0 gives an empty list.
        int len = 0xffff & StreamCodec.readUnsignedShort(stream);
        List<CookieBundle> result = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            result.add(readRule(stream));
        }
        return result;
    }

    private CookieBundle readRule(InputStream stream) throws IOException {
        GlobMatcher domain = owner.ruleParser.parse(StreamCodec.readString(stream));
        // The path count of each rule is one unsigned byte, so a rule holds at most 255 path
        // patterns.
        int len = StreamCodec.readUnsignedByte(stream);
        List<GlobMatcher> paths = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            paths.add(owner.ruleParser.parse(StreamCodec.readString(stream)));
        }
        return new CookieBundle(domain, paths);
    }

    @Override
    protected final Object readFromStream(InputStream i, int version, int flags) throws IOException {
        return readState(i);
    }

    @Override
    protected final Object readFromBytes(byte[] b) throws IOException {
        return readState(new ByteArrayInputStream(b));
    }

    @Override
    protected final void onDataApplied(Object item) {
        CookieSyncState state = (CookieSyncState) item;
        super.onDataApplied(state);

        TaskScheduler.setFlags(0x1_00_0000);
        applyState(state);
    }

    @Override
    protected final Object createDefault() {
        // An all-null state: applyState stores it as config but doesn't change the sync flag.
        return new CookieSyncState(null, null, null, null, null, null);
    }

    @Override
    protected final void setData(Object object) {
        CookieSyncState state = (CookieSyncState) object;
        super.setData(state);
        // Loaded (the stored state or the default): the start stage of the cookie sync config.
        TaskScheduler.setFlags(0x1_00_0000);
        applyState(state);
    }
}
