/*
 * Saves an entry list as a Bundle holding the current position under "index" and one byte record
 * per entry under "history". Restoring copies the saved records into a payload array, slot by
 * slot. An entry with stored data is saved as is; otherwise a record is built from its name and
 * URL with ByteStreamWriter.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

final class HistoryStateSerializer implements StateSerializer {

    /**
     * A value under "history" that is not a List yields null instead of an exception.
     */
    private static List<byte[]> readHistory(Bundle bundle) {
        List<byte[]> list = null;
        try {
            list = (List<byte[]>) bundle.getSerializable("history");
        } catch (ClassCastException e) {
        }
        return list;
    }

    @Override
    public final Bundle saveState(EntryList entries) {
        int count = entries.size();
        ArrayList<byte[]> data = new ArrayList<>(count);

        for (int i = 0; i < count; ++i) {
            CachedResource entry = entries.get(i);
            if (entry.getData() != null) {
                data.add(entry.getData());
            } else {
                ByteStreamWriter writer = new ByteStreamWriter();
                String title = entry.getName();

                // Names accepted as UI URLs are replaced by the start page URL built from them.
                if (UrlUtils.isOperaUiUrl(title)) {
                    title = FeatureChecks.buildStartPageUrl(title);
                }

                // The name fills the first two string fields and the URL the third; every field
                // after the "text/html" type is empty or zero.
                writer.writeString(title);
                writer.writeString(title);
                writer.writeString(entry.getUrl());
                writer.writeString("text/html");
                writer.writeString("");
                writer.writeString("");
                writer.writeZeroFloat();
                writer.writeZeroFloat();
                writer.writeInt(0);
                writer.writeInt(0);
                writer.writeInt(0);
                writer.buffer.write(0);
                writer.writeInt(0);
                data.add(writer.buffer.toByteArray());
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("index", entries.getPosition());
        bundle.putSerializable("history", data);

        return bundle;
    }

    @Override
    public final void restoreState(Bundle bundle, int position, byte[][] payloads) {
        // A bundle without "history", or with a value of the wrong type, leaves payloads
        // unchanged.
        if (bundle.containsKey("history")) {
            List<byte[]> historyBundle = readHistory(bundle);
            if (historyBundle != null) {
                // The saved list must hold at least payloads.length records, since one is read for
                // each slot.
                for (int i = 0; i < payloads.length; i++) {
                    payloads[i] = historyBundle.get(i);
                }
            }
        }
    }
}
