/*
 * Holds one tab's navigation history: a session id, a referrer, the current position and a list of
 * PageUrl entries. readFrom parses any stored format from version 7 to 17, reading or skipping
 * fields by version. TabSetState.writeTo produces the version-17 layout. engineForIndex maps blob
 * slots to engines for both sides, and writeEntry writes an entry's six trailing strings.
 */
package unnamed;

import android.text.TextUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TabState2 implements Persistable {
    public int currentIndex;
    /**
     * Defaults to Integer.MIN_VALUE until readFrom replaces it.
     */
    public int sessionId = Integer.MIN_VALUE;
    /**
     * Starts empty and stays empty for formats before 13, which store no referrer.
     */
    public String referrer = "";
    public List<PageUrl> entries;

    // Maps a stored blob slot to its engine for the given format version; null means the slot is skipped.
    static EngineType engineForIndex(int index, int version) {
        EngineType backendType = null;
        // Formats before 9 get null for every slot, and readFrom identifies their blobs by length
        // instead.
        if (version >= 9) {
            if (version < 15) {
                switch (index) {
                    case 0:
                        backendType = EngineType.OBML;
                        break;
                    case 1:
                        backendType = EngineType.Webview;
                        break;
                    case 2:
                        // Slot 2 maps to Webview only in versions 13 and 14. There, a slot-2 blob
                        // replaces any slot-1 Webview blob already set in EngineData.
                        if (version >= 13) {
                            backendType = EngineType.Webview;
                        }
                        break;
                }
            } else {
                switch (index) {
                    case 0:
                        backendType = EngineType.OBML;
                        break;
                    case 1:
                        backendType = EngineType.Webview;
                        break;
                }
            }
        }
        return backendType;
    }

    static void writeEntry(DataOutputStream output, String url, String title, String referrer, String originalUrl, String metadata, OpenType2 tag) throws IOException {
        // Writes six strings in order. The last three turn null into empty strings, and the tag is
        // written as its value field. writeUTF throws NullPointerException if any of the first
        // three is null.
        output.writeUTF(url);
        output.writeUTF(title);
        output.writeUTF(referrer);
        output.writeUTF(StringUtils.nullToEmpty(originalUrl));
        output.writeUTF(StringUtils.nullToEmpty(metadata));
        output.writeUTF(tag == null ? "" : tag.value);
    }

    public final PageUrl currentEntry() {
        // entries is null until readFrom runs. The lookup also throws if currentIndex lies outside
        // the list.
        return entries.get(currentIndex);
    }

    public final void readFrom(DataInputStream input) throws IOException {
        SearchSuggestion suggestion;
        String originalUrl;
        String tag;
        OpenType2 openType;
        Details details;
        String url;
        EngineType engineType;

        int version = input.readInt();
        // Only versions 7 through 17 are accepted.
        if (version < 7 || version > 17) {
            throw new IOException("Unhandled version " + version + ", expected <= 17");
        }
        sessionId = input.readInt();
        if (version >= 13) {
            referrer = input.readUTF();
        }
        int focus = input.readInt();
        int focus2 = input.readInt();
        // The current index is clamped before the count is checked. For example, index 5 with 3
        // entries gives min(5, 2) = 2, and a negative index gives 0.
        currentIndex = Math.max(Math.min(focus, focus2 - 1), 0);
        // A count of zero or less aborts, so a successful read leaves at least one PageUrl in
        // entries.
        if (focus2 <= 0) {
            throw new IOException("Invalid history entry count: " + focus2);
        }
        entries = new ArrayList<>();
        for (int i = 0; i < focus2; i++) {
            String url2 = input.readUTF();
            if (version < 11) {
                // Versions before 11 store an extra string after the URL, which is read here and
                // dropped.
                input.readUTF();
            }
            String title = input.readUTF();
            EngineData backendData = new EngineData();
            // Each entry stores a short count of blob slots, each an int length followed by that
            // many bytes. A length of 0 or less means no bytes follow.
            short payloadSize = input.readShort();
            for (int j = 0; j < payloadSize; j++) {
                int payloadIndex = input.readInt();
                if (payloadIndex > 0) {
                    byte[] rawData = new byte[payloadIndex];
                    input.readFully(rawData, 0, payloadIndex);
                    // Versions before 9 tell the engine apart by the blob length.
                    if (version < 9) {
                        if (payloadIndex == 12) {
                            engineType = EngineType.OBML;
                        } else {
                            engineType = EngineType.Webview;
                        }
                    } else {
                        engineType = engineForIndex(j, version);
                        if (engineType == null) {
                            // The bytes were already consumed above, so skipping an unmapped slot
                            // keeps the stream aligned.
                            continue;
                        }
                    }
                    backendData.setBlob(engineType, rawData);
                }
            }
            // Each search block starts with an int that is discarded. Versions before 9 read two
            // strings and pass the first as both of create's first two arguments. Version 9 reads
            // one string and drops it, leaving no suggestion. Version 10 and later read three
            // strings.
            if (input.readBoolean()) {
                if (version < 10) {
                    input.readInt();
                    if (version < 9) {
                        url = input.readUTF();
                        suggestion = SearchSuggestion.create(url, url, input.readUTF());
                    } else {
                        input.readUTF();
                        suggestion = null;
                    }
                } else {
                    input.readInt();
                    suggestion = SearchSuggestion.create(input.readUTF(), input.readUTF(), input.readUTF());
                }
            } else {
                suggestion = null;
            }
            // From version 12, each entry has three leading strings. If any of them is empty,
            // details stays null, but the later fields are still read.
            if (version >= 12) {
                String originalUrl2 = input.readUTF();
                String tag2 = input.readUTF();
                String referrer2 = input.readUTF();
                originalUrl = null;
                // Versions 14, 16 and 17 each add one optional string, where empty becomes null.
                // At version 17, a non-empty string is turned into an OpenType2 by fromString.
                if (version >= 14) {
                    originalUrl = input.readUTF();
                    if (TextUtils.isEmpty(originalUrl)) {
                        originalUrl = null;
                    }
                }
                tag = null;
                if (version >= 16) {
                    tag = input.readUTF();
                    if (TextUtils.isEmpty(tag)) {
                        tag = null;
                    }
                }
                openType = null;
                if (version >= 17) {
                    String openName = input.readUTF();
                    if (TextUtils.isEmpty(openName)) {
                        openName = null;
                    }
                    if (openName != null) {
                        openType = OpenType2.fromString(openName);
                    }
                }
                if (TextUtils.isEmpty(originalUrl2) || TextUtils.isEmpty(tag2) || TextUtils.isEmpty(referrer2)) {
                    details = null;
                } else {
                    details = new Details(originalUrl2, originalUrl, tag2, referrer2, tag, openType);
                }
            } else {
                details = null;
            }
            entries.add(new PageUrl(url2, title, backendData, suggestion, details, null));
        }
        // Versions before 8 end with an int count followed by that many ints. All are read and
        // discarded so the stream is left past this tab's data.
        if (version < 8) {
            focus2 = input.readInt();
            for (int i2 = 0; i2 < focus2; i2++) {
                input.readInt();
            }
        }
    }
}
