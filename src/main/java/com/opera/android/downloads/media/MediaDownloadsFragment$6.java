/*
 * Consumer that startOrAskDownload passes to the choice dialog for a single download. DOWNLOAD
 * queues and starts it, SCHEDULE starts it waiting for Wi-Fi, CANCEL deletes it from the manager,
 * and any other action is ignored.
 */
package com.opera.android.downloads.media;

import unnamed.AppContext;
import unnamed.ValueConsumer;
import unnamed.Download;
import unnamed.ItemAction;

final class MediaDownloadsFragment$6 implements ValueConsumer<ItemAction> {
    final MediaDownloadsFragment fragment;
    final Download download;

    MediaDownloadsFragment$6(MediaDownloadsFragment fragment, Download download) {
        this.fragment = fragment;
        this.download = download;
    }

    @Override
    public final void accept(ItemAction next) {
        switch (next) {
            case DOWNLOAD:
                MediaDownloadsFragment.downloadOrSchedule(this.fragment, this.download, false);
                return;
            case SCHEDULE:
                MediaDownloadsFragment.downloadOrSchedule(this.fragment, this.download, true);
                return;
            case CANCEL:
                // The download was already added to the manager by openDownload, so backing out of
                // the dialog removes it again.
                AppContext.getDownloadsManager().deleteDownload(this.download);
                return;
            default:
                return;
        }
    }
}
