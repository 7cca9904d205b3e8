/*
 * Passes a file chosen for a page back to the native page, if the choice was allowed and the view
 * still has a delegate.
 */
package unnamed;

import android.net.Uri;

final class PageFileChooserCallback implements FileSelectionListener {

    final PageView owner;
    final String url;

    PageFileChooserCallback(PageView owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void handleSelection(boolean allowed, String filePath) {
        if (allowed && owner.delegate != null) {
            String resolved = filePath;
            if (resolved != null && resolved.startsWith("file://")) {
                resolved = Uri.decode(resolved).substring(7);
            }
            PageView.sendSelectedFile(owner.nativePageHandle, url, resolved);
        }
    }
}
