/*
 * Connects a file browser to a page's upload request. onFileSelected records the chosen file's URI
 * and saves its path against the page URL. onClear hands the last recorded URI to urlCallback and
 * lifts the dimmer. onRefresh instead starts file capture with the same urls, newTab flag and
 * callback, and also lifts the dimmer.
 */
package com.opera.android.browser;

import unnamed.DimmerEvent;
import unnamed.DimmerListener;
import unnamed.EventBus;
import unnamed.FileBrowserCallback;
import unnamed.FileChooserPrefs;
import unnamed.FileSelectionListener;
import unnamed.FileItem;

final class UploadFileChooserCallback implements FileBrowserCallback {
    final DimmerListener listener;
    final boolean newTab;
    final String url;
    final FileSelectionListener urlCallback;
    final String[] urls;
    private String lastUrl;
    final BrowserFragment fragment;

    UploadFileChooserCallback(BrowserFragment fragment, String url, FileSelectionListener urlCallback, DimmerListener listener, String[] urls, boolean newTab) {
        this.fragment = fragment;
        this.url = url;
        this.urlCallback = urlCallback;
        this.listener = listener;
        this.urls = urls;
        this.newTab = newTab;
    }

    @Override
    public final boolean accepts(Object data) {
        return true;
    }

    @Override
    public final void onEvent(Object object) {
    }

    @Override
    public final void onClear() {
        // Reports success only if a file was picked; with none, handleSelection gets false and
        // null.
        this.urlCallback.handleSelection(this.lastUrl != null, this.lastUrl);
        EventBus.post(new DimmerEvent(this.listener, false));
    }

    @Override
    public final void onFileSelected(FileItem file) {
        // The custom chooser flag is set on every selection.
        FileChooserPrefs.setCustomFileChooser(true);
        String path = file.getPath();
        if (path != null) {
            BrowserFragment.savePreference(path, this.url);
        }
        // Each later selection overwrites this, so only the last pick is reported.
        this.lastUrl = file.source.getUri().toString();
    }

    @Override
    public final void onRefresh() {
        BrowserFragment.launchFileCapture(this.fragment, this.urls, this.newTab, this.urlCallback);
        EventBus.post(new DimmerEvent(this.listener, false));
    }
}
