/*
 * Saves an entry list in the pickled byte format that WebView.restoreState accepts, and restores
 * per-entry payloads from such a bundle. The format version is probed once per instance with a
 * throwaway WebView, and buildBundle adds fields that depend on it. restoreState copies each saved
 * entry into its own pickle through a PickleWriter. It gates the optional fields on
 * detectedVersion, so saveState must run first; while the value is -1, those fields are skipped.
 */
package unnamed;

import android.os.Bundle;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import com.opera.android.browser.webview.state.Pickle;

final class WebViewStateSerializer implements StateSerializer {
    private static final int[] VERSIONS =
            {20121126, 20130814, 20151204};

    /**
     * -1 until probed; 0 when no version restored, in which case saveState returns null; otherwise
     * the version that worked.
     */
    private int detectedVersion = -1;

    /**
     * The header is the version, entry count and current position; each entry then goes in as its
     * stored data or as a synthesized record. The native pickle is freed once its bytes are copied
     * into the Bundle.
     */
    private static Bundle buildBundle(EntryList entries, int version) {
        int count = entries.size();
        Pickle pickle = new Pickle();
        Pickle.nativeWriteUInt32(pickle.nativeHandle, version);
        pickle.writeInt(count);
        pickle.writeInt(entries.getPosition());

        for (int i = 0; i < count; i++) {
            CachedResource entry = entries.get(i);

            if (entry.getData() != null) {
                byte[] data = entry.getData();
                Pickle.nativeWriteBytes(pickle.nativeHandle, data, data.length);
            } else {
                String historyUrl = entry.getName();

                boolean isOpera = UrlUtils.isOperaUiUrl(historyUrl);
                // A UI URL is written as the start page URL built from it, with the original kept
                // in the path field; other names get an empty path.
                String url = isOpera
                        ? FeatureChecks.buildStartPageUrl(historyUrl) : historyUrl;
                String path = isOpera ? historyUrl : "";

                pickle.writeString(url);

                pickle.writeString(historyUrl);

                pickle.writeString("");
                pickle.writeInt(0);
                // The entry's URL is written as a UTF-16 string, with null becoming empty.
                Pickle.nativeWriteString16(pickle.nativeHandle, StringUtils.nullToEmpty(entry.getUrl()));
                pickle.writeString("");
                pickle.writeTrue();

                pickle.writeString(url);
                pickle.writeString(path);

                // From VERSIONS[2] on, an extra int follows the path; from VERSIONS[1] on, a
                // trailing 200 follows the timestamp. restoreState checks the same thresholds.
                if (version >= VERSIONS[2]) {
                    pickle.writeInt(0);
                }

                pickle.writeTrue();

                long time = System.currentTimeMillis();

                Pickle.nativeWriteInt64(pickle.nativeHandle, time);
                if (version >= VERSIONS[1]) {
                    pickle.writeInt(200);
                }
            }
        }

        Bundle bundle = new Bundle();
        bundle.putByteArray("WEBVIEW_CHROMIUM_STATE", Pickle.nativeGetData(pickle.nativeHandle));
        Pickle.nativeDestroy(pickle.nativeHandle);
        return bundle;
    }

    @Override
    public final Bundle saveState(EntryList entries) {
        if (this.detectedVersion == -1) {
            detectedVersion = 0;
            // The probe list holds one entry with an empty name, and the first version whose
            // restore gives a non-empty history is kept. detectedVersion is set to 0 beforehand,
            // so a failed probe is not repeated. The probe WebView is destroyed whichever version
            // wins.
            WebView webChromeView = new WebView(AppContext.getContext());
            ArrayEntryList entryList2 = new ArrayEntryList(0);
            entryList2.add(new SimpleCachedResource(""));
            // Probe from the newest format down for one this WebView can restore
            int i = VERSIONS.length - 1;
            while (i >= 0) {
                int version = VERSIONS[i];
                WebBackForwardList list = webChromeView.restoreState(WebViewStateSerializer.buildBundle(entryList2, version));
                if (list == null || list.getSize() <= 0) {
                    i--;
                } else {
                    detectedVersion = version;
                    break;
                }
            }
            webChromeView.destroy();
        }

        return detectedVersion == 0 ? null : WebViewStateSerializer.buildBundle(entries, detectedVersion);
    }

    @Override
    public final void restoreState(Bundle bundle, int position, byte[][] payloads) {
        byte[] data = bundle.getByteArray("WEBVIEW_CHROMIUM_STATE");

        if (data != null) {
            Pickle input = new Pickle(data);
            PickleWriter reader = new PickleWriter(input);
            // Skips the header (version, count, position), leaving the iterator at the first
            // entry.
            Pickle.iteratorSkipUInt32(reader.nativeHandle);
            Pickle.iteratorSkipInt(reader.nativeHandle);
            Pickle.iteratorSkipInt(reader.nativeHandle);

            // The saved count is skipped; the loop runs payloads.length times.
            for (int i = 0; i < payloads.length; i++) {
                Pickle pickle = new Pickle();
                reader.writeUInt32(pickle);
                reader.writeUInt32(pickle);
                reader.writeUInt32(pickle);
                reader.writeInt32(pickle);
                Pickle.iteratorCopyString16(reader.nativeHandle, Pickle.getNativeHandle(pickle));

                // Only the entry at position keeps this string field; for the others it is skipped
                // and an empty string is written in its place.
                if (i == position) {
                    reader.writeUInt32(pickle);
                } else {
                    Pickle.iteratorSkipString(reader.nativeHandle);
                    pickle.writeString("");
                }

                // The remaining reads follow buildBundle's order: a bool, the URL and path
                // strings, the optional field, another bool, the timestamp and, for newer
                // versions, the trailing int.
                reader.writeInt64(pickle);
                reader.writeUInt32(pickle);
                reader.writeUInt32(pickle);
                if (this.detectedVersion >= VERSIONS[2]) {
                    Pickle.iteratorCopyData(reader.nativeHandle, Pickle.getNativeHandle(pickle));
                }
                reader.writeInt64(pickle);
                Pickle.iteratorCopyInt64(reader.nativeHandle, Pickle.getNativeHandle(pickle));
                if (this.detectedVersion >= VERSIONS[1]) {
                    reader.writeInt32(pickle);
                }

                // Each entry's copied bytes become its payload, and its native pickle is freed
                // right away.
                payloads[i] = Pickle.nativeGetPayload(pickle.nativeHandle);
                Pickle.nativeDestroy(pickle.nativeHandle);
            }

            Pickle.iteratorDestroy(reader.nativeHandle);
            Pickle.nativeDestroy(input.nativeHandle);
        }
    }
}
