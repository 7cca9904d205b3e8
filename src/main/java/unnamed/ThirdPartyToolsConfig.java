/*
 * Cached info record, stored under THIRD_PARTY_TOOLS_CONFIG with data version 4, that parses a
 * tagged binary blob into ThirdPartyToolsSettings. Whenever data is set or updated, the parsed
 * interval is written as min_interval_hours into the preferences of the user id store from
 * getLeanplumConfig, unless the settings are the bypassed default. onUpdated also schedules a
 * task. getInstance asks CachedInfo for the record under the key, passing a factory that builds a
 * new instance.
 */
package unnamed;

import android.content.SharedPreferences;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ThirdPartyToolsConfig extends CachedInfo {
    private static final InfoKey KEY = InfoKey.THIRD_PARTY_TOOLS_CONFIG;
    private static final Factory FACTORY = new Factory() {
        @Override
        public final CachedInfo<?> create() {
            return new ThirdPartyToolsConfig();
        }
    };

    private ThirdPartyToolsConfig() {
        super(KEY, DataFileStore.STATE, "thirdpartytools", 4);
    }

    public static ThirdPartyToolsConfig getInstance() {
        return (ThirdPartyToolsConfig) CachedInfo.get(KEY, FACTORY);
    }

    // Reads a list of tagged entries: tag byte, length short, payload
    private static ThirdPartyToolsSettings parse(InputStream inputStream, int version) throws IOException {
        // Only version 4 is parsed; readFromBytes always passes 4.
        if (version != 4) {
            throw new IOException("Unhandled data version");
        }
        DataInputStream dataInputStream = new DataInputStream(inputStream);
        // Values left when their tags are absent: interval -1, both bytes 0, flag false.
        int intervalHours = -1;
        // The count is a signed byte, so a count byte above 127 reads as negative and no entries
        // are read.
        byte count = dataInputStream.readByte();
        boolean flagged = false;
        byte secondValue = 0;
        byte firstValue = 0;
        boolean hasFirstValue = false;
        for (int i = 0; i < count; i++) {
            byte tag = dataInputStream.readByte();
            // The length covers the payload; bytes a known tag consumes are subtracted so the rest
            // is skipped. Example: tag 76 with length 4 reads two bytes as the interval and skips
            // the other 2.
            int length = dataInputStream.readShort();
            switch (tag) {
                case 70:
                    firstValue = dataInputStream.readByte();
                    length--;
                    hasFirstValue = true;
                    break;
                case 71:
                    secondValue = dataInputStream.readByte();
                    length--;
                    break;
                case 76:
                    // Read unsigned, so the interval lies in 0 to 65535 whenever this tag is
                    // present.
                    intervalHours = dataInputStream.readUnsignedShort();
                    length -= 2;
                    break;
                case 102:
                    // The tag's presence alone sets the flag; its whole payload is skipped below.
                    flagged = true;
                    break;
                default:
                    break;
            }
            // Skip any unread payload
            if (length > 0) {
                dataInputStream.skipBytes(length);
            }
        }
        return new ThirdPartyToolsSettings(hasFirstValue, firstValue, secondValue, flagged, intervalHours, false, (byte) 0);
    }

    private static void apply(ThirdPartyToolsSettings thirdPartyToolsSettings) {
        // The bypassed default never touches preferences.
        if (!thirdPartyToolsSettings.bypassed) {
            UserIdStore store = AppInitializer.getLeanplumConfig().userIdStore;
            int intervalHours = thirdPartyToolsSettings.intervalHours;
            SharedPreferences preferences = store.prefs.get();
            // Written only on change; a missing preference reads as 0, so an interval of 0 with
            // nothing stored writes nothing.
            if (preferences.getInt("min_interval_hours", 0) != intervalHours) {
                preferences.edit().putInt("min_interval_hours", intervalHours).apply();
            }
        }
    }

    @Override
    protected final Object readFromStream(InputStream inputStream, int version, int length) throws IOException {
        return parse(inputStream, version);
    }

    @Override
    protected final Object readFromBytes(byte[] bArr) throws IOException {
        return parse(new ByteArrayInputStream(bArr), 4);
    }

    @Override
    protected final void onUpdated(Object obj) {
        apply((ThirdPartyToolsSettings) obj);
        TaskScheduler.schedule(262144);
    }

    @Override
    protected final Object createDefault() {
        // Bypassed is true here, so the default never overwrites a stored interval.
        return new ThirdPartyToolsSettings(false, 0, 0, false, 0, true, (byte) 0);
    }

    @Override
    protected final void setData(Object obj) {
        ThirdPartyToolsSettings thirdPartyToolsSettings = (ThirdPartyToolsSettings) obj;
        // Stores and applies like onUpdated, but schedules no task.
        super.setData(thirdPartyToolsSettings);
        apply(thirdPartyToolsSettings);
    }
}
