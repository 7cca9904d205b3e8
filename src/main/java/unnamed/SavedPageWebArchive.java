/*
 * Saved page backed by a web view archive file. When the file name is an archive or compressed
 * name, its URL points at the compressed archive content provider with the file path appended.
 */
package unnamed;

import com.opera.android.browser.webview.webviewarchive.CompressedArchiveProvider;
import com.opera.android.favorites.NativeSavedPage;

public final class SavedPageWebArchive extends LocalSavedPage {
    public SavedPageWebArchive(NativeSavedPage nsp) {
        super(nsp);
    }

    @Override
    public final String getUrl3() {
        String path = file.getPath();
        // Any other file falls back to the parent class URL.
        return !CompressedArchiveProvider.isArchiveName(path) && !CompressedArchiveProvider.isCompressedName(path) ? super.getUrl3() :
                "content://opera.mini.native.beta.compressedwebviewarchive" + path;
    }

    @Override
    public final EngineType getType() {
        return EngineType.Webview;
    }
}
