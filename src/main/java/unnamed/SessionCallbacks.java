package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Loads the stats session of the last run: the record saved under "OspCurrent", or a new one
 * when none was saved or it cannot be read.
 */
final class SessionCallbacks implements SessionSource {
    private OspManager owner;

    SessionCallbacks(OspManager owner) {
        this.owner = owner;
    }

    @Override
    public final RecordMessage2 load() {
        RecordMessage2 record = owner.statsCollector.getBuilder();
        byte[] saved = owner.getPreferences().getBytes("OspCurrent");
        if (saved != null) {
            RecordMessage2 restored = owner.statsCollector.getBuilder();
            try {
                owner.serializer.readVersioned(new ByteArrayInputStream(saved), restored);
                record = restored;
            } catch (IOException e) {
                // An unreadable snapshot is dropped and the session starts afresh.
            }
        }
        return record;
    }

    @Override
    public final void release() {
        owner = null;
    }
}
