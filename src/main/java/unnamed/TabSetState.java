/*
 * Reads and writes a set of tabs and which one is active, as a version-1 header followed by each
 * tab's state. readFrom hands each tab to TabState2.readFrom. writeTo writes each tab inline in
 * the version-17 layout that TabState2.readFrom accepts, so the two must change together.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public final class TabSetState {
    public int activeIndex;
    public final List<TabState2> tabs = new LinkedList<>();

    public final void readFrom(DataInputStream input) throws IOException {
        int version = input.readInt();
        // Only header version 1 is accepted. Any other value aborts before the index or count is
        // read.
        if (version != 1) {
            throw new IOException("Unhandled version " + version + ", expected 1");
        }
        activeIndex = input.readInt();
        int count = input.readInt();
        // A set must hold at least one tab, so a zero or negative count aborts.
        if (count <= 0) {
            throw new IOException("Invalid tab count: " + count);
        }
        // The stored index is passed through MathUtils.clamp with bounds 0 and count - 1. tabs is
        // appended to and never cleared, so a second read adds to the existing entries.
        activeIndex = MathUtils.clamp(activeIndex, 0, count - 1);
        for (int i = 0; i < count; i++) {
            TabState2 state = new TabState2();
            state.readFrom(input);
            tabs.add(state);
        }
    }

    public final void writeTo(DataOutputStream output) throws IOException {
        output.writeInt(1);
        output.writeInt(activeIndex);
        output.writeInt(tabs.size());
        for (TabState2 state : tabs) {
            // Each tab is tagged version 17, so the referrer, the search block and the six-string
            // details written below are the fields TabState2.readFrom expects at that version.
            output.writeInt(17);
            output.writeInt(state.sessionId);
            output.writeUTF(state.referrer);
            int size = state.entries.size();
            output.writeInt(state.currentIndex);
            output.writeInt(size);
            for (PageUrl entry : state.entries) {
                output.writeUTF(entry.url);
                output.writeUTF(entry.title);
                // The slot count is the enum size. At version 17, engineForIndex maps slot 0 to
                // OBML and slot 1 to Webview. Any slot it cannot map, or that has no blob, is
                // written as length 0, which the reader skips.
                output.writeShort(EngineData.engineCount);
                for (int j = 0; j < EngineData.engineCount; j++) {
                    EngineType engineType = TabState2.engineForIndex(j, 17);
                    if (entry.engineData == null || engineType == null) {
                        output.writeInt(0);
                    } else {
                        byte[] data = entry.engineData.getBlob(engineType);
                        if (data == null) {
                            output.writeInt(0);
                        } else {
                            output.writeInt(data.length);
                            output.write(data);
                        }
                    }
                }
                if (entry.hasSearch()) {
                    output.writeBoolean(true);
                    SearchSuggestion item = entry.search;
                    // This int is read and discarded by TabState2.readFrom at version 10 and
                    // later.
                    output.writeInt(0);
                    output.writeUTF(Codec.getTemplate(item.template));
                    // A null URL is written as an empty string because writeUTF throws
                    // NullPointerException on null.
                    output.writeUTF(item.url == null ? "" : item.url.toString());
                    output.writeUTF(item.key);
                } else {
                    output.writeBoolean(false);
                }
                if (entry.details != null) {
                    TabState2.writeEntry(output, entry.details.name, entry.details.originalUrl, entry.details.alternateUrl, entry.details.text, entry.details.prefix, entry.details.mode);
                } else {
                    // An entry without details still writes six fields, all empty, so the reader's
                    // field count stays fixed. The empty leading strings then make the reader
                    // leave details null.
                    TabState2.writeEntry(output, "", "", "", "", "", null);
                }
            }
        }
    }
}
