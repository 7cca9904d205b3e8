/*
 * Handles APK download requests from the Opera ad SDK by starting a webview download in the
 * current tab's page, with the app's user agent attached. The boolean result tells the SDK whether
 * a download began.
 */
package unnamed;

import com.opera.ad.listener.ApkDownloadListener;

final class ApkDownloadListenerImpl implements ApkDownloadListener {
    private final DownloadConstants downloadHandler;

    private ApkDownloadListenerImpl(DownloadConstants downloadHandler) {
        this.downloadHandler = downloadHandler;
    }

    static ApkDownloadListener create(DownloadConstants downloadHandler) {
        return new ApkDownloadListenerImpl(downloadHandler);
    }

    @Override
    public final boolean downloadApk(String url) {
        boolean started = false;
        Tab tab = AppContext.getTabManager().currentTab;
        // Returns false without downloading when there is no current tab, or when the tab has no
        // page.
        if (tab != null) {
            TabContentView page = tab.getLastEvent();
            if (page != null) {
                WebviewDownloadManager.getInstance();
                ExternalRequest builder = new ExternalRequest(url);
                builder.userAgent = UserAgentProvider.getUserAgent();
                WebviewDownloadManager.startDownload(page, builder.build());
                started = true;
            }
        }
        return started;
    }
}
