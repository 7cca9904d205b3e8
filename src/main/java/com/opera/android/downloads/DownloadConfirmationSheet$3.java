/*
 * Playback listener that forwards each position report as a LoadInfo event on the EventBus, tagged
 * with the engine type captured when it was created.
 */
package com.opera.android.downloads;

import unnamed.EngineType;
import unnamed.EventBus;
import unnamed.LoadInfo;
import unnamed.MediaCategory;
import unnamed.MediaPlaybackListener;

final class DownloadConfirmationSheet$3 extends MediaPlaybackListener {
    final EngineType engine;
    final DownloadConfirmationSheet sheet;

    DownloadConfirmationSheet$3(DownloadConfirmationSheet downloadConfirmationSheet, EngineType engineType) {
        this.sheet = downloadConfirmationSheet;
        this.engine = engineType;
    }

    @Override // unnamed.MediaPlaybackListener
    protected final void onPlaybackPosition(MediaCategory mediaCategory, long value) {
        // A new event is posted for every report; nothing is filtered or merged here.
        EventBus.post(new LoadInfo(this.engine, mediaCategory, value));
    }
}
