package com.opera.android.downloads;

import unnamed.EngineType;
import unnamed.EventBus;
import unnamed.LoadInfo;
import unnamed.MediaCategory;
import unnamed.MediaLoadListener;

final class DownloadConfirmationSheet$3 extends MediaLoadListener {
    final EngineType engine;
    final DownloadConfirmationSheet sheet;

    DownloadConfirmationSheet$3(DownloadConfirmationSheet downloadConfirmationSheet, EngineType engineType) {
        this.sheet = downloadConfirmationSheet;
        this.engine = engineType;
    }

    @Override // unnamed.MediaLoadListener
    public final void onLoaded(MediaCategory mediaCategory, long value) {
        EventBus.post(new LoadInfo(this.engine, mediaCategory, value));
    }
}
