/*
 * Ties a page to the media script bridge by registering MediaJsBridge under the name
 * MediaPlaybackHandler. It posts playback positions to the event bus. When a tracked download
 * changes, it tells page script to resume the matching element from a position.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

final class MediaPlaybackController implements PlaybackItemListener {
    static final ResourceIdValue mediaHandlerIdRes = ResourceIdValue.create(R.raw.media_handler);

    final WebPage host;

    /**
     * May be null, in which case every script call here is skipped.
     */
    ScriptRunner scriptRunner;

    List<GlobMatcher> pendingItems;

    final MediaPlaybackListener playbackListener = new MediaPlaybackListener() {
        @Override
        protected final void onPlaybackPosition(MediaCategory category, long position) {
            EventBus.post(new LoadInfo(host.engineMode.engine, category, position));
        }
    };

    @SuppressLint("AddJavascriptInterface")
    MediaPlaybackController(WebPage host) {
        this.host = host;

        this.host.getRawWebView().addJavascriptInterface(new MediaJsBridge(this), "MediaPlaybackHandler");
    }

    @Override
    public final void onItemChanged(long itemId, boolean destroyed, Download item) {
        if (item == null) {
            return;
        }

        DownloadAction info = item.getAction();

        if (!(info instanceof MediaPlaybackAction)) {
            return;
        }

        String mediaId = ((MediaPlaybackAction) info).mediaId;
        if (scriptRunner != null) {
            // The position is itemId read as milliseconds and truncated to seconds, so 90500 gives
            // 90. A destroyed item passes Integer.MAX_VALUE instead.
            scriptRunner.runScript(String.format(Locale.US, "window['%s']['playFromPosition']('%s', %d)",
                                                 "____opera_mediahandler", mediaId, destroyed ? Integer.MAX_VALUE :
									TimeUnit.MILLISECONDS.toSeconds(itemId)));
        }
    }
}
