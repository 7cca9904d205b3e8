/*
 * Runs on the UI thread for a media download request from page script. It pauses the element and
 * starts a download for the first source the media resolver accepts. When no source qualifies, it
 * tells the page script to restore and play the element itself.
 */
package unnamed;

import java.util.Locale;

final class DownloadTask implements Runnable {
    private final MediaJsBridge bridge;
    private final String[] sources;
    private final String mediaId;
    private final boolean autoPlay;

    DownloadTask(MediaJsBridge bridge, String mediaId, String[] sources, boolean autoPlay) {
        this.bridge = bridge;
        this.mediaId = mediaId;
        this.sources = sources;
        this.autoPlay = autoPlay;
    }

    @Override
    public final void run() {
        MediaJsBridge bridge = this.bridge;
        String mediaId = this.mediaId;
        String[] sources = this.sources;
        boolean autoPlay = this.autoPlay;

        if (bridge.owner.scriptRunner != null) {
            // Script calls are skipped while scriptRunner is null; the media id is formatted with
            // Locale.US.
            bridge.owner.scriptRunner.runScript(String.format(Locale.US, "window['%s']['pause']('%s')", "____opera_mediahandler", mediaId));
        }

        // Sources are tried in array order, and the return below means at most one download
        // starts. That download carries the current page URL as referrer and a MediaPlaybackAction
        // that later drives playback.
        for (String source : sources) {
            if (MediaFormatResolver.getInstance().isSupportedUriWithMime(source, null)) {
                ExternalRequest builder = new ExternalRequest(source);
                builder.referrer = bridge.owner.host.getRawWebView().getUrl();
                builder.userAgent = UserAgentProvider.getUserAgent();
                WebviewDownload download = builder.build();
                download.action = new MediaPlaybackAction(mediaId, autoPlay, bridge.owner);

                WebviewDownloadManager.startDownload(bridge.owner.host, download);

                return;
            }
        }

        // Reached only when no source is supported.
        if (bridge.owner.scriptRunner != null) {
            bridge.owner.scriptRunner.runScript(String.format(Locale.US, "window['%s']['removeScriptAndPlay']('%s')", "____opera_mediahandler", mediaId));
        }
    }
}
