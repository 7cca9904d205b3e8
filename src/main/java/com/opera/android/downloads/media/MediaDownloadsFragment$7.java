/*
 * Button listener for the dialog built in showDownloadChoice. It dismisses the dialog, then sends
 * DOWNLOAD for the positive button or SCHEDULE for the negative one to the callback. It also posts
 * a SizedDownloadEntry with the page mode, a tier and the count; any other button only dismisses.
 */
package com.opera.android.downloads.media;

import android.content.DialogInterface;

import unnamed.ValueConsumer;
import unnamed.EventBus;
import unnamed.ItemAction;
import unnamed.OperaDialog;
import unnamed.SizedDownloadEntry;
import unnamed.Tier;

final class MediaDownloadsFragment$7 implements DialogInterface.OnClickListener {
    final MediaDownloadsFragment fragment;
    final OperaDialog dialog;
    final ValueConsumer<ItemAction> callback;
    /**
     * Holds 1 for a single download, or the item count for a batch prompt.
     */
    final long count;

    MediaDownloadsFragment$7(MediaDownloadsFragment fragment, OperaDialog dialog, ValueConsumer<ItemAction> callback, long j) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.callback = callback;
        this.count = j;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                this.callback.accept(ItemAction.DOWNLOAD);
                EventBus.post(new SizedDownloadEntry(fragment.getBrowserType(), Tier.DONE, this.count));
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                this.callback.accept(ItemAction.SCHEDULE);
                EventBus.post(new SizedDownloadEntry(fragment.getBrowserType(), Tier.CANCELLED, this.count));
                break;
        }
    }
}
